/*
 * Payment plugin that remembers the game's extension and hands the order to GuoPanSDK with the
 * Activity given to the constructor.
 */
package com.ixnofen.sdk.guopan;

import android.app.Activity;

import com.ixnofen.sdk.IPay;
import com.ixnofen.sdk.PayParams;

/**
 * 国盘支付插件（配置plugin.2）
 */
public class GuoPanPay implements IPay {
    private Activity context;
    private String orderExtension;

    public GuoPanPay(Activity context) {
        this.context = context;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return "pay".equals(methodName) || "getOrderExtension".equals(methodName);
    }

    @Override
    public void pay(PayParams data) {
        // Saved before the call, so a second pay overwrites it, and getOrderExtension then reports
        // the newer value.
        orderExtension = data.getExtension();
        GuoPanSDK.getInstance().pay(context, data);
    }

    /**
     * 最近一次支付的extension，支付成功时也原样回传给游戏
     */
    @Override
    public String getOrderExtension() {
        return orderExtension;
    }
}
