/*
 * Maps each server step to a path and joins that path to the configured serverUrl.
 */
package com.ixnofen.sdk.impl.jzimp.game;

import com.ixnofen.sdk.JZSDK;

/**
 * SDK服务端接口地址：配置serverUrl加上接口路径
 */
public class NetConstants {

    public enum Action {
        NET_INIT_CHECK("initCheck"),
        NET_INIT("init"),
        NET_LOGIN("login"),
        NET_CREATE_ORDER("createOrder"),
        NET_REPORTPAYSTATE("payState"),
        NET_REPORTROLEINFO("role"),
        NET_EXITGAME("exit");

        private final String path;

        Action(String path) {
            this.path = path;
        }
    }

    public static String getUrl(Action action) {
        // Plain concatenation: a serverUrl ending "/api/" plus NET_LOGIN gives ".../api/login", so
        // the base must end in the separator; a missing serverUrl gives "nulllogin".
        return JZSDK.getInstance().getSDKParams().getString("serverUrl") + action.path;
    }
}
