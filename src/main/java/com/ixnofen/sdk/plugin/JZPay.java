/*
 * A single shared object holds the payment plugin and routes pay requests to it. init() asks
 * PluginFactory for the plugin and falls back to SimpleDefaultPay, so after init the field is
 * non-null. Before init, isSupport returns false, getOrderExtension returns null, and pay does
 * nothing.
 */
package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.IPay;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.PluginFactory;
import com.ixnofen.sdk.impl.SimpleDefaultPay;

public class JZPay {

    private static JZPay instance;

    private IPay payPlugin;

    private JZPay() {}

    public static JZPay getInstance() {
        if(instance == null) {
            instance = new JZPay();
        }
        return instance;
    }

    public void init() {
        payPlugin = (IPay) PluginFactory.getInstance().initPlugin(2);
        if(payPlugin == null) {
            payPlugin = new SimpleDefaultPay();
        }
    }

    public boolean isSupport(String method) {
        if(payPlugin == null) {
            return false;
        } else {
            return payPlugin.isSupportMethod(method);
        }
    }

    /**
     * data is final so the Runnable can capture it; the plugin's pay runs inside that Runnable
     * through JZSDK.runOnMainThread.
     */
    public void pay(final PayParams data) {
        if(payPlugin != null) {
            JZSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    payPlugin.pay(data);
                }
            });

        }
    }

    /**
     * Returns whatever the plugin reports, or null when init() has not run.
     */
    public String getOrderExtension() {
        if(payPlugin == null) {
            return null;
        } else {
            return payPlugin.getOrderExtension();
        }
    }
}
