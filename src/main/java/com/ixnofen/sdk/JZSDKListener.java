/*
 * Callbacks the game implements. JZSDK's notifyGame posts each one to the main thread, failures
 * carry a message plus a reason string, and pay results are keyed by the game's cpOrderId.
 */
package com.ixnofen.sdk;

import com.ixnofen.sdk.user.UserInfo;

/**
 * 游戏设置给JZSDK的结果监听，所有回调都在主线程
 */
public interface JZSDKListener {

    void onInitSuccess();

    void onInitFailed(String msg, String reason);

    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed(String msg, String reason);

    void onSwitchAccountSuccess(UserInfo userInfo);

    void onSwitchAccountFailed(String msg, String reason);

    void onLogoutSuccess();

    void onPaySuccess(String sdkOrderId, String cpOrderId, String extension);

    void onPayFailed(String cpOrderId, String msg, String reason);

    void onPayCancle(String cpOrderId);

    void onExitSuccess();
}
