/*
 * Builds channel plugins by reflection from class names in the JZSDK configuration; for example,
 * type 2 reads the key "plugin.2". Callers cast the returned Object to the interface for that
 * type.
 */
package com.ixnofen.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.ixnofen.sdk.utils.LogUtils;

/**
 * 按配置中的 plugin.类型 创建插件：1 用户，2 支付，7 角色，8 SDK服务端
 */
public class PluginFactory {
    private static PluginFactory instance;

    private PluginFactory() { }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * 有Activity构造函数的插件用JZSDK的Activity创建；没有配置或创建失败返回null
     */
    public Object initPlugin(int type) {
        String className = JZSDK.getInstance().getSDKParams().getString("plugin." + type);
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            Class<?> cls = Class.forName(className);
            // An (Activity) constructor is tried first; a NoSuchMethodException falls back to the
            // no-arg constructor, and failures from either path land in the outer catch.
            try {
                return cls.getConstructor(Activity.class).newInstance(JZSDK.getInstance().getContext());
            } catch (NoSuchMethodException e) {
                return cls.newInstance();
            }
        } catch (Exception e) {
            // Any failure, such as an unknown class name or a constructor that throws, is logged
            // and gives null, the same as a missing entry.
            LogUtils.e("initPlugin " + type + " failed: " + e);
            return null;
        }
    }
}
