/*
 * Controls one shared progress dialog by sending every UI action through a Handler on the main
 * Looper. The public show and dismiss methods only record text and post FLAG_SHOW or FLAG_DISMISS.
 * handleUIMessage then dispatches each message to ProgressDialogShower or ProgressDialogDismisser,
 * and the constructor's FLAG_INIT goes to ProgressDialogCreator. Because messages run in posting
 * order on the main thread, callers on any thread may call show and dismiss, and the dialog itself
 * is touched only on the main thread. mTitle and mMessage are written on the caller's thread and
 * read later by the handler.
 */
package com.ixnofen.sdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

/**
 * 改进自ProgressDialog系统对符，主要基于使用handle来对对话框的控制，<br>
 * 避免多次不合理的创建，一个对话框的生成在jzsdk中只需要一个对象就可以搞定
 */
public class ProgressDialogUtils {

    /*自定义消息类型*/
    private static final int FLAG_INIT = 0x1003;
    /**
     * The values only need to be distinct so that handleUIMessage can tell the message types
     * apart.
     */
    private static final int FLAG_SHOW = 0x1001;
    private static final int FLAG_DISMISS = 0x1002;

    private ProgressDialog mProgressDialog;
    private UIHandler mUiHandler;
    /* 自定义初始化,必须绑定于某一个Activity对象 */
    private Activity mActivity;
    private String mMessage;
    private String mTitle;
    private static volatile ProgressDialogUtils _instance;//确保同时生成只有一个对象



    /**
     * Later calls return the same instance, bound to the first call's activity, whatever they
     * pass, until that activity is destroyed: then the next call binds a new instance to its own.
     */
    public static ProgressDialogUtils getInstance(Activity activity) {
        if(_instance == null || _instance.mActivity.isDestroyed()){
            synchronized (ProgressDialogUtils.class) {
                // The check is repeated inside the lock so that two threads racing past the first
                // check do not both construct an instance.
                if (_instance == null || _instance.mActivity.isDestroyed()) {
                    _instance = new ProgressDialogUtils(activity);
                }
            }
        }
        return _instance;
    }

    /*同时只有一个实例对象生成对话框 ，保存操作*/
    private ProgressDialogUtils(Activity activity) {
        mActivity = activity;
        mUiHandler = new UIHandler(this);
        // Creation is posted rather than done here, so the dialog is built on the main thread
        // shortly after construction.
        init();
    }

    private void init() {
        Message msg = mUiHandler.obtainMessage(FLAG_INIT);
        mUiHandler.sendMessage(msg);
    }

    public void show() {//保证不会为空,直接走send流程
        // The empty strings are replaced by defaults inside show(title, message).
        this.show("", "");
    }

    public void show(String message) {
        this.show("", message);
    }

    public void show(String title, String message) {
        mMessage = message;
        mTitle = title;
        // For example, show("") shows the message "请稍等..." with the title ""; a null title also
        // becomes "".
        if (TextUtils.isEmpty(mMessage)) {
            mMessage = "请稍等...";
        }
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = "";
        }
        // The text fields are assigned before posting, so the handler sees them when FLAG_SHOW
        // runs.
        Message msg = mUiHandler.obtainMessage(FLAG_SHOW);
        mUiHandler.sendMessage(msg);
    }

    public void dismiss() {
        // Posting a dismiss when no dialog exists is harmless, because the dismisser skips a null
        // dialog.
        Message msg = mUiHandler.obtainMessage(FLAG_DISMISS);
        mUiHandler.sendMessage(msg);
    }

    /* 供 ProgressDialogCreator、ProgressDialogShower、ProgressDialogDismisser 访问 */
    ProgressDialog getProgressDialog() {
        return mProgressDialog;
    }

    void setProgressDialog(ProgressDialog progressDialog) {
        mProgressDialog = progressDialog;
    }

    Activity getActivity() {
        return mActivity;
    }

    String getTitle() {
        return mTitle;
    }

    String getMessage() {
        return mMessage;
    }

    void createProgressDialog(Activity activity) {
        // This runs on the calling thread; ProgressDialogShower calls it from the handler, which
        // keeps it on the main thread.
        new ProgressDialogCreator(this, activity).run();
    }

    /*处理UI操作*/
	private void handleUIMessage(Message msg) {
        // Any other message value is ignored.
        switch (msg.what) {
            case FLAG_SHOW:
                new ProgressDialogShower(this).run();
                break;
            case FLAG_INIT:
                new ProgressDialogCreator(this, mActivity).run();
                break;
            case FLAG_DISMISS:
                new ProgressDialogDismisser(this).run();
                break;
        }
    }

    /**
     * 静态内部类，避免 Handler 持有外部类造成内存泄漏
     */
    private static class UIHandler extends Handler {

        private ProgressDialogUtils mOwner = null;

        UIHandler(ProgressDialogUtils owner) {
            // Binding to the main Looper makes handleMessage run on the UI thread, whichever
            // thread created the utils object.
            super(Looper.getMainLooper());
            this.mOwner = owner;

        }

        @Override
        public void handleMessage(Message msg) {
            if (mOwner != null) {
                mOwner.handleUIMessage(msg);
            }
        }
    }




}
