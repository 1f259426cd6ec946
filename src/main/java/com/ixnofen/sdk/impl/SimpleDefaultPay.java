/*
 * A no-op IPay that returns no order extension, ignores pay requests and reports every method as
 * supported.
 */
package com.ixnofen.sdk.impl;

import com.ixnofen.sdk.IPay;
import com.ixnofen.sdk.PayParams;

public class SimpleDefaultPay implements IPay {


    @Override
    public String getOrderExtension() {
        return null;
    }

    @Override
    public void pay(PayParams data) {

    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

}
