/*
 * Placeholder user plugin that answers yes to every isSupportMethod query and replaces each action
 * with a fixed Chinese message.
 */
package com.ixnofen.sdk.impl;

import android.widget.Toast;

import com.ixnofen.sdk.IUser;
import com.ixnofen.sdk.JZSDK;

/**
 * Only shows a long toast for each call; nothing is sent to a channel.
 */
public class SimpleDefaultUser implements IUser {

    @Override
    public boolean isSupportMethod(String methodName) {
        // Always true, so callers never skip a method while this plugin is in place.
        return true;
    }

    @Override
    public void login() {
        tip("调用[登录]接口成功，还需要经过打包工具来打出最终的渠道包");
    }

    @Override
    public void loginCustom(String customData) {
        tip("调用[登录带自定义参数]接口成功，还需要经过打包工具来打出最终的渠道包");
    }

    @Override
    public void switchLogin() {
        tip("调用[切换帐号]接口成功，还需要经过打包工具来打出最终的渠道包");
    }

    @Override
    public void showAccountCenter() {
        tip("调用[个人中心]接口成功，还需要经过打包工具来打出最终的渠道包");
    }

    @Override
    public void logout() {
        tip("调用[登出]接口成功，还需要经过打包工具来打出最终的渠道包");
    }

    @Override
    public void exit() {
        tip("调用[退出]接口成功，还需要经过打包工具来打出最终的渠道包");
    }

    @Override
    public void postGiftCode(String code) {
        tip("调用[礼包码]接口成功，还需要经过打包工具来打出最终的渠道包");
    }

    @Override
    public void isVerified() {
        tip("调用[防沉迷]接口成功，还需要经过打包工具来打出最终的渠道包");
    }

    /**
     * Uses the Activity stored by JZSDK.init; Android shows a Toast only from a thread with a
     * Looper, normally the main thread.
     */
    private void tip(String msg) {
        Toast.makeText(JZSDK.getInstance().getContext(), msg, Toast.LENGTH_LONG).show();
    }

}
