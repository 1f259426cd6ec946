/*
 * Routes each SDK entry point to a backing implementation: game-lifecycle calls go through
 * IxnoFenGameImp.getInstance(context), login goes through IxnoFenLoginImp, and order creation goes
 * through IxnoFenPayImp. A successful login saves the returned UserInfo under the key "userInfo"
 * with SPUtil, then passes it to the caller's notifier. createOrderId, reportPayState and
 * reportExitGame each call getUserid() on IxnoFenLoginImp.getUserInfo(context), so they all need
 * that lookup to yield a user. Asynchronous results come back as ModelCallback objects and are
 * translated one-to-one onto the caller's notifier interfaces.
 */
package com.ixnofen.sdk.service;

import android.app.Activity;
import android.util.Log;

import com.ixnofen.sdk.Ijzsdk;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.impl.jzimp.game.IxnoFenGameImp;
import com.ixnofen.sdk.impl.jzimp.login.IxnoFenLoginImp;
import com.ixnofen.sdk.impl.jzimp.pay.IxnoFenPayImp;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.ModelCallback;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.InitCheckNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.user.UserInfo;
import com.ixnofen.sdk.utils.Arrays;
import com.ixnofen.sdk.utils.ConfigWrapper;
import com.ixnofen.sdk.utils.SPUtil;

import java.util.Map;

/**
 * Implements Ijzsdk by delegating to IxnoFenGameImp, IxnoFenLoginImp and IxnoFenPayImp. The game
 * calls use the Activity given to the constructor.
 */
public class SdkManager implements Ijzsdk {
    /**
     * This is a compile-time constant set to true, so debug() logs every time it is called, under
     * the class's simple name.
     */
    private static final boolean ISDEBUG = true;
    private final static String TAG = SdkManager.class.getSimpleName();

    private Activity context;
    /**
     * Only these names make isSupportMethod return true; initCheck and authIxnoFenService are not
     * listed.
     */
    private String[] supportedMethods = {"initService", "createOrderId", "reportPayState", "uploadRoleInfo", "reportExitGame",};

    /**
     * The activity is kept for the object's whole lifetime. It is passed to every
     * IxnoFenGameImp.getInstance call and to every getUserInfo lookup, whichever activity a method
     * receives as a parameter.
     */
    public SdkManager(Activity context) {
        this.context = context;
    }

    private void debug(String msg) {
        if (ISDEBUG) {
            Log.d(TAG, msg);
        }
    }

    @Override
    public boolean isSupportMethod(String method) {
        // Matches the name against supportedMethods: for example, "uploadRoleInfo" gives true, and
        // any name not in the array gives false.
        return Arrays.contain(supportedMethods, method);
    }

    @Override
    public void initCheck(InitCheckNotifier initCheckNotifier) {
        debug("initCheck");
        IxnoFenGameImp.getInstance(context).InitCheck(initCheckNotifier);
    }

    @Override
    @Deprecated
    public void initService() {
        debug("initService");
        IxnoFenGameImp.getInstance(context).InitIxnoFenService();
    }

    @Override
    public void initService(JzInitNotifier jzInitNotifier) {
        // Unlike the deprecated no-argument overload, this one writes no debug log line.
        IxnoFenGameImp.getInstance(context).InitIxnoFenService(jzInitNotifier);
    }

    @Deprecated
    @Override
    public void authIxnoFenService(final Activity context, Map<String, String> paramsData, final AuthLoginNotifier authLoginNotifier) {
        // Passes an empty varargs array, which behaves the same as calling the newer overload with
        // no actions.
        this.authIxnoFenService(context, paramsData, authLoginNotifier, new ConfigWrapper.Action[]{});
    }

    @Override
    public void authIxnoFenService(final Activity context, Map<String, String> paramsData, final AuthLoginNotifier authLoginNotifier, ConfigWrapper.Action... action) {
        // The actions are forwarded untouched; the anonymous callback only adapts ModelCallback
        // onto AuthLoginNotifier.
        IxnoFenLoginImp.authIxnoFenService(context, paramsData, new ModelCallback<UserInfo>() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                // Saving happens before the notifier runs, so code inside onSuccess can already
                // read the stored user info back from SPUtil.
                SPUtil.put("userInfo", userInfo);
                authLoginNotifier.onSuccess(userInfo);
            }

            @Override
            public void onFailure(int errorNo, Throwable t) {
                // The error number and throwable are passed through unchanged.
                authLoginNotifier.onFailed(errorNo, t);
            }
        }, action);
    }


    @Override
    public void createOrderId(Activity activity, PayParams payParams, final CreateOrderIdNotifier createOrderIdNotifier) {
        debug("createOrderId");
        // The user id is looked up through the constructor's context, while the order is created
        // with the activity argument.
        IxnoFenPayImp.createOrderId(activity, payParams, IxnoFenLoginImp.getUserInfo(context).getUserid(), new ModelCallback<JZOrder>() {

            @Override
            public void onSuccess(JZOrder responseInfo) {
                createOrderIdNotifier.onSuccess(responseInfo);
            }

            @Override
            public void onFailure(int errorNo, Throwable t) {
                createOrderIdNotifier.onFailed(errorNo, t);
            }
        });
    }


    @Override
    public void reportPayState(String subject, String state) {
        debug("reportPayState");
        // The user id goes first, followed by the caller's subject and state strings.
        IxnoFenGameImp.getInstance(context).reportPayState(IxnoFenLoginImp.getUserInfo(context).getUserid(), subject, state);
    }

    @Override
    public void uploadRoleInfo(RoleInfo roleInfo) {
        debug("uploadRoleInfo");
        // Apart from the init calls, this is the only game call that needs no user id.
        IxnoFenGameImp.getInstance(context).uploadRoleInfo(roleInfo);
    }

    @Override
    public void reportExitGame() {
        debug("reportExitGame");
        // Like reportPayState, this looks up the user id at call time instead of caching it.
        IxnoFenGameImp.getInstance(context).reportExitGame(IxnoFenLoginImp.getUserInfo(context).getUserid());
    }
}
