/*
 * Payment plugin contract; callers pass a plain method name to isSupportMethod, such as "pay".
 */
package com.ixnofen.sdk;

/**
 * 支付插件，JZPay调用
 */
public interface IPay {

    boolean isSupportMethod(String methodName);

    void pay(PayParams data);

    String getOrderExtension();
}
