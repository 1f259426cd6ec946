/*
 * A single shared object forwards account actions to the IUser plugin. These include login, custom
 * login, account switch, account centre, logout, exit, gift codes and the verification check.
 * init() fills the plugin from PluginFactory or, failing that, from SimpleDefaultUser, so after
 * init every call reaches a plugin. Before init, calls are ignored and isSupport returns false.
 * Interactive actions are posted through JZSDK.runOnMainThread, while postGiftCode and isVerified
 * run on the caller's thread.
 */
package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.IUser;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PluginFactory;
import com.ixnofen.sdk.impl.SimpleDefaultUser;

public class JZUser {

    /**
     * Set only by init(), and non-null afterwards because of the SimpleDefaultUser fallback.
     */
    private IUser userPlugin;
    private static JZUser instance;

    private JZUser() { }

    public void init(){
        userPlugin = (IUser) PluginFactory.getInstance().initPlugin(1);
        if(userPlugin == null) {
            userPlugin = new SimpleDefaultUser();
        }
    }

    public static JZUser getInstance() {
        if(null == instance) {
            instance = new JZUser();
        }
        return instance;
    }

    public boolean isSupport(String method) {
        if(userPlugin == null) {
            return false;
        } else {
            return userPlugin.isSupportMethod(method);
        }
    }

    public void login() {
        if(userPlugin != null) {
            JZSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    userPlugin.login();

                }
            });
        }
    }

    /**
     * customData is final so the Runnable can capture it; this overload calls loginCustom rather
     * than login.
     */
    public void login(final String customData) {
        if(userPlugin != null) {
            JZSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    userPlugin.loginCustom(customData);
                }
            });
        }
    }

    public void switchLogin() {
        if(userPlugin != null) {
            JZSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    userPlugin.switchLogin();
                }
            });
        }
    }

    public void showAccountCenter() {
        if(userPlugin != null) {
            JZSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    userPlugin.showAccountCenter();
                }
            });
        }
    }


    public void logout() {
        if(userPlugin != null) {
            JZSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    userPlugin.logout();
                }
            });
        }
    }

    public void exit() {
        if(userPlugin != null) {
            JZSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    userPlugin.exit();
                }
            });
        }
    }

    /**
     * Runs on the caller's thread, unlike the login and logout actions above, and passes the code
     * through unchecked.
     */
    public void postGiftCode(String code) {
        if(userPlugin != null) {
            userPlugin.postGiftCode(code);
        }
    }

    /**
     * 检验用户防沉迷登录
     */
    public void isVerified() {
        // This method returns void, so any result from the plugin's isVerified is not handed back
        // to the caller here.
        if(userPlugin != null) {
            userPlugin.isVerified();
        }
    }
}
