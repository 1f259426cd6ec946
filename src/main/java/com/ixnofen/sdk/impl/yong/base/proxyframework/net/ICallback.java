/*
 * Receives a raw request result string, or an error code and cause.
 */
package com.ixnofen.sdk.impl.yong.base.proxyframework.net;

/**
 * 网络请求结果，在主线程回调
 */
public interface ICallback {

    void onSuccess(String result);

    void onFailure(int code, Throwable t);
}
