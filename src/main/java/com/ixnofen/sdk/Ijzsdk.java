/*
 * Server-side plugin contract: each network step reports back through its own notifier object
 * rather than a return value, and isSupportMethod lets the caller skip steps a plugin does not
 * offer.
 */
package com.ixnofen.sdk;

import android.app.Activity;

import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.InitCheckNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.utils.ConfigWrapper;

import java.util.Map;

/**
 * SDK服务端插件，JZGameManager调用
 */
public interface Ijzsdk {

    boolean isSupportMethod(String method);

    void initCheck(InitCheckNotifier initCheckNotifier);

    /**
     * Deprecated form that takes no notifier, so the caller gets no completion signal; the
     * JzInitNotifier overload replaces it.
     */
    @Deprecated
    void initService();

    void initService(JzInitNotifier jzInitNotifier);

    @Deprecated
    void authIxnoFenService(Activity context, Map<String, String> paramsData, AuthLoginNotifier authLoginNotifier);

    /**
     * The trailing ConfigWrapper.Action varargs may be left out, which passes an empty array.
     */
    void authIxnoFenService(Activity context, Map<String, String> paramsData, AuthLoginNotifier authLoginNotifier, ConfigWrapper.Action... action);

    void createOrderId(Activity activity, PayParams payParams, CreateOrderIdNotifier createOrderIdNotifier);

    void reportPayState(String subject, String state);

    void uploadRoleInfo(RoleInfo roleInfo);

    void reportExitGame();
}
