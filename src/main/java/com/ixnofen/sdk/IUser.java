/*
 * User plugin contract; every action returns void, and isSupportMethod takes a plain method name
 * such as "login".
 */
package com.ixnofen.sdk;

/**
 * 用户插件，JZUser调用
 */
public interface IUser {

    boolean isSupportMethod(String methodName);

    void login();

    void loginCustom(String customData);

    void switchLogin();

    void showAccountCenter();

    void logout();

    void exit();

    void postGiftCode(String code);

    void isVerified();
}
