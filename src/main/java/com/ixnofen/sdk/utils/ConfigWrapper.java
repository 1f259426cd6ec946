/*
 * Holds integer-keyed configuration strings, such as the channel number PF and the switch flag
 * IS_CHANGE, in one lazily created, process-wide instance. getCurrentPf picks which channel number
 * to report. It returns the stored PF by default, but returns the manifest meta-data "PF" when the
 * first action is LOGIN and IS_CHANGE is "2". put and get both lock on the instance, so the
 * SparseArray is never touched concurrently.
 */
package com.ixnofen.sdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.SDKTools;

/**
 * 主要存放部分可以修改的值，如渠道，固定ID
 */
public class ConfigWrapper {

    /*渠道号*/
    public final static int PF = 1;

    /*是否转换渠道号*/
    public final static int IS_CHANGE = 2;
    /**
     * Declared volatile for the double-checked locking in getInstance, so a thread never sees a
     * half-built instance.
     */
    private static volatile ConfigWrapper _instance;

    private SparseArray<String> _ids = new SparseArray<String>();
    private static final String TAG = ConfigWrapper.class.getSimpleName();

    public static ConfigWrapper getInstance() {
        if (_instance == null) {
            synchronized (ConfigWrapper.class) {
                if (_instance == null) {
                    _instance = new ConfigWrapper();
                }
            }
        }
        return _instance;
    }

    public void put(int key, String value) {
        synchronized (this) {
            // A null or empty value is stored as "", so get returns "" for a key that was put
            // empty and null only for a key never put.
            if(TextUtils.isEmpty(value)){
                _ids.put(key, "");
            }else {
                _ids.put(key, value);
            }
        }
    }

    public String get(int key) {
        synchronized (this) {
            return _ids.get(key);
        }
    }

    /**
     * 在不配置的情况下默认获取PF的渠道号
     * @param action 登录时若需转换，则改用meta-data中的渠道号
     */
    public String getCurrentPf(Action... action) {
        String pf = get(ConfigWrapper.PF);
        // Only the first action counts: getCurrentPf(Action.PAY, Action.LOGIN) returns the stored
        // PF even when IS_CHANGE is "2".
        if(action.length != 0 && action[0].equals(Action.LOGIN)) {
            if(isChangeForHalf()) {
                // The context comes from the JZSDK singleton rather than from a parameter.
                pf = getMetaDataPf(JZSDK.getInstance().getContext());
            }
        }
        return pf;
    }

    /**
     * 是否需要转换渠道号
     * @return 2,或者1，默认是0
     */
    public String isChange() {
        String isChangeStr = get(ConfigWrapper.IS_CHANGE);
        // An unset or empty flag becomes "0", so both isChangeForHalf and isChangedForAll return
        // false.
        if (TextUtils.isEmpty(isChangeStr)) {
            isChangeStr = "0";
        }
        return isChangeStr;
    }

    public boolean isChangeForHalf() {
        return "2".equals(isChange());
    }

    public boolean isChangedForAll() {
        return "1".equals(isChange());
    }

    /**
     * 从meta-data获取渠道号
     */
    public String getMetaDataPf(Context context) {
        return SDKTools.getMetaData(context, "PF");
    }

    public enum Action {
        INIT,//初始化
        LOGIN,//登录
        SWITCH_LOGIN,//切换登录
        LOGOUT,//注销
        PAY,//充值
        SUBMIT_ROLE_INFO,//提交角色信息
        EXIT,//退出
        OTHER//其他情况
    }

}
