package com.ixnofen.sdk.guopan;

import android.app.Activity;

import com.ixnofen.sdk.IPay;
import com.ixnofen.sdk.PayParams;

/**
 * 国盘支付插件（配置plugin.2）
 */
public class GuoPanPay implements IPay {
    private Activity context;

    public GuoPanPay(Activity context) {
        this.context = context;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return "pay".equals(methodName);
    }

    @Override
    public void pay(PayParams data) {
        GuoPanSDK.getInstance().pay(context, data);
    }

    @Override
    public String getOrderExtension() {
        return null;
    }
}
