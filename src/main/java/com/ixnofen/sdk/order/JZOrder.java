/*
 * Holds the three strings cp_orderid, sdk_orderid and extension. They are set only by the
 * constructor and read through getters, with no setters, and nulls pass through unchecked.
 */
package com.ixnofen.sdk.order;

/**
 * SDK服务端创建的订单；extension为Base64编码的渠道支付参数
 */
public class JZOrder {
    private String cp_orderid;
    private String sdk_orderid;
    private String extension;

    public JZOrder(String cp_orderid, String sdk_orderid, String extension) {
        this.cp_orderid = cp_orderid;
        this.sdk_orderid = sdk_orderid;
        this.extension = extension;
    }

    public String getCp_orderid() {
        return cp_orderid;
    }

    public String getSdk_orderid() {
        return sdk_orderid;
    }

    public String getExtension() {
        return extension;
    }
}
