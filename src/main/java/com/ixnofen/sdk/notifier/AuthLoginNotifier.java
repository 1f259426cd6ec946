/*
 * Receives the UserInfo of a verified login, or a failure code and cause.
 */
package com.ixnofen.sdk.notifier;

import com.ixnofen.sdk.user.UserInfo;

/**
 * 登录验证结果
 */
public interface AuthLoginNotifier {

    void onSuccess(UserInfo userInfo);

    void onFailed(int code, Throwable t);
}
