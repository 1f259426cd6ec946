/*
 * Receives the init result: an extension string on success, nothing on failure.
 */
package com.ixnofen.sdk.notifier;

/**
 * 初始化结果，成功时带解码后的extension
 */
public interface JzInitNotifier {

    void onSuccess(String extension);

    void onFailed();
}
