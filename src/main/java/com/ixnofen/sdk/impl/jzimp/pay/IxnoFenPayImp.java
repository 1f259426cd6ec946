/*
 * Builds a create-order request from PayParams plus the user id and the base device fields, posts
 * it, and maps the reply to a JZOrder.
 */
package com.ixnofen.sdk.impl.jzimp.pay;

import android.app.Activity;

import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.impl.jzimp.game.NetConstants;
import com.ixnofen.sdk.impl.jzsdk.da.tools.DataSdkUtils;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.ModelCallback;
import com.ixnofen.sdk.order.JZOrder;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 创建订单
 */
public class IxnoFenPayImp {

    /**
     * The callback runs on the main thread, because DataSdkUtils.post delivers results through
     * HttpRequestPresenter's main-looper handler.
     */
    public static void createOrderId(Activity activity, PayParams payParams, String userId, final ModelCallback<JZOrder> callback) {
        HashMap<String, String> map = DataSdkUtils.getBaseParameter(activity);
        map.put("userId", userId);
        // The game's orderID is sent under the key cpOrderId.
        map.put("cpOrderId", payParams.getOrderID());
        map.put("productId", payParams.getProductId());
        map.put("productName", payParams.getProductName());
        map.put("productDesc", payParams.getProductDesc());
        map.put("price", payParams.getPrice());
        // Map values are all strings, so a buyNum of 3 becomes "3" before signing.
        map.put("buyNum", String.valueOf(payParams.getBuyNum()));
        map.put("roleId", payParams.getRoleId());
        map.put("roleName", payParams.getRoleName());
        map.put("serverId", payParams.getServerId());
        map.put("serverName", payParams.getServerName());
        map.put("extension", payParams.getExtension());
        // Every field put above is covered by the sign that DataSdkUtils.post computes over this
        // map.
        DataSdkUtils.post(NetConstants.Action.NET_CREATE_ORDER, map, new ModelCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject extension) {
                // The reply names its fields cp_orderid and sdk_orderid; a missing one becomes ""
                // through optString.
                callback.onSuccess(new JZOrder(extension.optString("cp_orderid"), extension.optString("sdk_orderid"),
                        extension.optString("extension")));
            }

            @Override
            public void onFailure(int errorNo, Throwable t) {
                callback.onFailure(errorNo, t);
            }
        });
    }
}
