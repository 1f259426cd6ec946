/*
 * Singleton entry point that the game drives from its main Activity. init loads the assets
 * configuration and the channel pf from meta-data, then starts the server, user, pay and role
 * plugin managers in that order. Lifecycle calls go straight to the ActivityCallbackAdapter a
 * channel plugin registered and are dropped while none is set. Plugin results come back through
 * the on* methods, which hop to the main thread before calling the game's JZSDKListener; a result
 * raised while no listener is set is lost.
 */
package com.ixnofen.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.plugin.JZPay;
import com.ixnofen.sdk.plugin.JZRole;
import com.ixnofen.sdk.plugin.JZUser;
import com.ixnofen.sdk.user.UserInfo;
import com.ixnofen.sdk.utils.ConfigWrapper;
import com.ixnofen.sdk.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * SDK入口：游戏在主Activity中调用init和各生命周期方法，并通过setSDKListener接收结果
 */
public class JZSDK {
    /* assets中的配置文件 */
    private static final String CONFIG_FILE = "jzsdk_config.properties";

    /**
     * Created on the first getInstance call; there is no locking.
     */
    private static JZSDK instance;

    /**
     * The Activity given to init; it is null until init runs, and PluginFactory hands it to plugin
     * constructors.
     */
    private Activity context;
    /**
     * Starts as an empty set, so getSDKParams().getString returns null rather than failing before
     * init runs; init replaces it.
     */
    private SDKParams sdkParams = new SDKParams(new Properties());
    private ActivityCallbackAdapter activityCallback;
    private JZSDKListener listener;

    private JZSDK() { }

    public static JZSDK getInstance() {
        if (instance == null) {
            instance = new JZSDK();
        }
        return instance;
    }

    /**
     * 读取配置和meta-data中的渠道号，再依次初始化服务端、用户、支付、角色插件
     */
    public void init(Activity activity) {
        this.context = activity;
        Properties properties = new Properties();
        // A missing or unreadable config file is only logged; init carries on with empty
        // properties, so every getString then returns null.
        try {
            InputStream in = activity.getAssets().open(CONFIG_FILE);
            properties.load(in);
            in.close();
        } catch (IOException e) {
            LogUtils.e("load " + CONFIG_FILE + " failed: " + e);
        }
        sdkParams = new SDKParams(properties);
        ConfigWrapper.getInstance().put(ConfigWrapper.PF, ConfigWrapper.getInstance().getMetaDataPf(activity));
        // context and sdkParams are already assigned at this point, and PluginFactory.initPlugin
        // reads both through getInstance.
        JZGameManager.getInstance().init();
        JZUser.getInstance().init();
        JZPay.getInstance().init();
        JZRole.getInstance().init();
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    /**
     * Only the exact lowercase text "true" turns logging on; "TRUE", "1" or a missing key all give
     * false.
     */
    public boolean enableLog() {
        return "true".equals(sdkParams.getString("enableLog"));
    }

    public void setSDKListener(JZSDKListener listener) {
        this.listener = listener;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    /**
     * On the main thread this runs inline, so the runnable finishes before the call returns; from
     * any other thread it is queued and runs later.
     */
    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /* 生命周期，转给渠道 */
    public void onCreate() {
        // Each lifecycle call is a no-op until setActivityCallback has been given a non-null
        // adapter.
        if (activityCallback != null) {
            activityCallback.onCreate();
        }
    }

    public void onStart() {
        if (activityCallback != null) {
            activityCallback.onStart();
        }
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        }
    }

    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }

    public void onNewIntent(Intent newIntent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(newIntent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    /* 结果回调，在主线程转给游戏设置的监听 */
    private interface ListenerCall {
        /**
         * Lets each on* method pass a lambda naming one JZSDKListener call, so the null check and
         * the thread hop live only in notifyGame.
         */
        void call(JZSDKListener listener);
    }

    /**
     * listener is read when the runnable runs, not when it is posted, so a listener set in between
     * still gets the result; with none set, the result is dropped.
     */
    private void notifyGame(final ListenerCall call) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    call.call(listener);
                }
            }
        });
    }

    public void onInitSuccess() {
        notifyGame(l -> l.onInitSuccess());
    }

    public void onInitFailed(String msg, String reason) {
        notifyGame(l -> l.onInitFailed(msg, reason));
    }

    public void onLoginSuccess(UserInfo userInfo) {
        notifyGame(l -> l.onLoginSuccess(userInfo));
    }

    public void onLoginFailed(String msg, String reason) {
        notifyGame(l -> l.onLoginFailed(msg, reason));
    }

    public void onSwitchAccountSuccess(UserInfo userInfo) {
        notifyGame(l -> l.onSwitchAccountSuccess(userInfo));
    }

    public void onSwitchAccountFailed(String msg, String reason) {
        notifyGame(l -> l.onSwitchAccountFailed(msg, reason));
    }

    public void onLogoutSuccess() {
        notifyGame(l -> l.onLogoutSuccess());
    }

    public void onPaySuccess(String sdkOrderId, String cpOrderId, String extension) {
        notifyGame(l -> l.onPaySuccess(sdkOrderId, cpOrderId, extension));
    }

    public void onPayFailed(String cpOrderId, String msg, String reason) {
        notifyGame(l -> l.onPayFailed(cpOrderId, msg, reason));
    }

    public void onPayCancle(String cpOrderId) {
        notifyGame(l -> l.onPayCancle(cpOrderId));
    }

    public void onExitSuccess() {
        notifyGame(l -> l.onExitSuccess());
    }
}
