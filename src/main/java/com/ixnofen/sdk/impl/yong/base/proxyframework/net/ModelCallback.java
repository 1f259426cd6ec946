/*
 * Receives a request result already parsed into T, or an error number and cause.
 */
package com.ixnofen.sdk.impl.yong.base.proxyframework.net;

/**
 * 解析后的请求结果
 */
public interface ModelCallback<T> {

    void onSuccess(T responseInfo);

    void onFailure(int errorNo, Throwable t);
}
