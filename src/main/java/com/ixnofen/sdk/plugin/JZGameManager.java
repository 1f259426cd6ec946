/*
 * A single shared manager hands game-side events to an Ijzsdk plugin obtained from PluginFactory.
 * These events are the channel init check, service start, login authorisation, order creation,
 * payment-state reports, role upload and game exit. init() must run first, because until it stores
 * a non-null plugin each forwarding method skips the plugin call. Calls run synchronously on the
 * caller's thread, unlike JZPay and JZUser, which post UI work to the main thread.
 */
package com.ixnofen.sdk.plugin;

import android.app.Activity;
import android.util.Log;

import com.ixnofen.sdk.Ijzsdk;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.PluginFactory;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.InitCheckNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.utils.ConfigWrapper;

import java.util.Map;

/**
 * Facade over the Ijzsdk plugin. Unlike JZPay, JZRole and JZUser, it installs no default when the
 * plugin is missing, so every call silently does nothing.
 */
public class JZGameManager {


    /**
     * The simple class name, "JZGameManager", used as the Logcat tag by debug.
     */
    public static final String TAG = JZGameManager.class.getSimpleName();
    public static final boolean DEBUG = true;

    /**
     * Writes the message to Logcat at debug level under TAG each time it is called.
     */
    public static void debug(String values){
        Log.d(TAG, values);
    }

    /**
     * Created lazily by getInstance and then shared by all callers.
     */
    private static JZGameManager instance;

    /**
     * Null until init() receives a plugin from the factory, and every forwarding method tests it
     * before delegating.
     */
    private Ijzsdk jzsdkPlugin;

    private JZGameManager() { }

    public static JZGameManager getInstance() {
        // Only the first call constructs the manager; later calls return the same object.
        if(instance == null) {
            instance = new JZGameManager();
        }
        return instance;
    }

    /**
     * 初始化渠道
     * @param initCheckNotifier
     */
    public void initCheck(InitCheckNotifier initCheckNotifier){
        // If init() has not yet produced a plugin, the notifier is never passed on, so the caller
        // gets no callback from here.
        if(jzsdkPlugin != null) {
            jzsdkPlugin.initCheck(initCheckNotifier);
        }
    }

    public void init() {
        debug("init");
        // Overwrites jzsdkPlugin on every call. If the factory returns null, the manager is left
        // without a plugin.
        jzsdkPlugin = (Ijzsdk) PluginFactory.getInstance().initPlugin(8);
    }

    /**
     * Same as the notifier overload but without a callback, delegating to the plugin's no-argument
     * initService.
     */
    @Deprecated
    public void initService() {
        debug("initService");
        if(jzsdkPlugin != null) {
            jzsdkPlugin.initService();
        }
    }

    /**
     * 初始化
     * @param jzInitNotifier
     */
    public void initService(JzInitNotifier jzInitNotifier) {
        debug("initService");
        if(jzsdkPlugin != null) {
            jzsdkPlugin.initService(jzInitNotifier);
        }
    }

    public void authIxnoFenService(Activity context, Map<String, String> params, AuthLoginNotifier authLoginNotifier, ConfigWrapper.Action... actions) {
        debug("authIxnoFenService");
        if(jzsdkPlugin != null) {
            // This second log line shows in Logcat whether a plugin was present when authorisation
            // was requested.
            debug("jzsdkPlugin not null");
            jzsdkPlugin.authIxnoFenService(context, params, authLoginNotifier, actions);
        }
    }

    public void authIxnoFenService(Activity context, Map<String, String> params, AuthLoginNotifier authLoginNotifier) {
        // Passes a zero-length Action array, so the plugin always receives a non-null varargs
        // value.
        authIxnoFenService(context, params, authLoginNotifier, new ConfigWrapper.Action[0]);
    }

    public void createOrderId(Activity activity, PayParams data, CreateOrderIdNotifier createOrderIdNotifier) {
        debug("createOrderId");
        if(jzsdkPlugin != null) {
            jzsdkPlugin.createOrderId(activity, data, createOrderIdNotifier);
        }
    }

    public void reportPayState(String orderid, String payact) {
        debug("reportPayState");
        if(jzsdkPlugin != null) {
            // Both strings reach the plugin unchanged, with no checks here.
            jzsdkPlugin.reportPayState(orderid, payact);
        }
    }

    public void uploadRoleInfo(RoleInfo roleInfo){
        debug("uploadRoleInfo");
        if(jzsdkPlugin != null){
            jzsdkPlugin.uploadRoleInfo(roleInfo);
        }
    }

    /**
     * 游戏退出事件
     */
    public void reportExitGame(){
        debug("reportExitGame");
        if(jzsdkPlugin != null){
            jzsdkPlugin.reportExitGame();
        }
    }
}
