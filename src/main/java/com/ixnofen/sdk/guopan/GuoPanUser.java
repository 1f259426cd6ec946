/*
 * User plugin bound to GuoPanSDK: constructing it initialises that SDK, the four listed actions
 * forward to it with the constructor's Activity, and the rest do nothing.
 */
package com.ixnofen.sdk.guopan;

import android.app.Activity;

import com.ixnofen.sdk.IUser;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.utils.Arrays;

/**
 * 国盘用户插件（配置plugin.1）：创建时初始化国盘SDK
 */
public class GuoPanUser implements IUser {
    /**
     * Lists exactly the methods that have a body below; loginCustom, showAccountCenter,
     * postGiftCode and isVerified are empty and absent here.
     */
    private String[] supportedMethods = {"login", "switchLogin", "logout", "exit"};
    private Activity context;

    public GuoPanUser(Activity context) {
        this.context = context;
        // Reads JZSDK's SDKParams, which hold the assets configuration only once JZSDK.init has
        // loaded it; before that, they are an empty set.
        GuoPanSDK.getInstance().init(context, JZSDK.getInstance().getSDKParams());
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public void login() {
        GuoPanSDK.getInstance().login(context);
    }

    @Override
    public void loginCustom(String customData) {
    }

    @Override
    public void switchLogin() {
        // Switching accounts reuses the plain login call.
        GuoPanSDK.getInstance().login(context);
    }

    @Override
    public void showAccountCenter() {
    }

    @Override
    public void logout() {
        GuoPanSDK.getInstance().logout(context);
    }

    @Override
    public void exit() {
        GuoPanSDK.getInstance().exit(context);
    }

    @Override
    public void postGiftCode(String code) {
    }

    @Override
    public void isVerified() {
    }
}
