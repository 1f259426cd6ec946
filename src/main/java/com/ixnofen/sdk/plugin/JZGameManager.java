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


    public static final String TAG = JZGameManager.class.getSimpleName();
    public static final boolean DEBUG = true;

    public static void debug(String values){
        Log.d(TAG, values);
    }

    private static JZGameManager instance;

    private Ijzsdk jzsdPlugin;

    private JZGameManager() { }

    /**
     * Lazily creates the single instance on first use; every caller shares it.
     */
    public static JZGameManager getInstance() {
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
        if(jzsdPlugin != null) {
            jzsdPlugin.initCheck(initCheckNotifier);
        }
    }

    public void init() {
        debug("init");
        // Overwrites jzsdPlugin on every call. If the factory returns null, the manager is left
        // without a plugin.
        jzsdPlugin = (Ijzsdk) PluginFactory.getInstance().initPlugin(8);
    }

    @Deprecated
    public void initService() {
        debug("initService");
        if(jzsdPlugin != null) {
            jzsdPlugin.initService();
        }
    }

    /**
     * 初始化
     * @param jzInitNotifier
     */
    public void initService(JzInitNotifier jzInitNotifier) {
        debug("initService");
        if(jzsdPlugin != null) {
            jzsdPlugin.initService(jzInitNotifier);
        }
    }

    public void authIxnoFenService(Activity context, Map<String, String> params, AuthLoginNotifier authLoginNotifier, ConfigWrapper.Action... actions) {
        debug("authIxnoFenService");
        // Before init(), or when the factory returned null, the call is dropped with only the
        // debug log.
        if(jzsdPlugin != null) {
            debug("jzsdPlugin not null");
            jzsdPlugin.authIxnoFenService(context, params, authLoginNotifier, actions);
        }
    }

    public void authIxnoFenService(Activity context, Map<String, String> params, AuthLoginNotifier authLoginNotifier) {
        // Passes an empty array rather than null, so the plugin always receives a non-null actions
        // array from this overload.
        authIxnoFenService(context, params, authLoginNotifier, new ConfigWrapper.Action[0]);
    }

    public void createOrderId(Activity mActivity, PayParams data, CreateOrderIdNotifier createOrderIdNotifier) {
        debug("createOrderId");
        if(jzsdPlugin != null) {
            jzsdPlugin.createOrderId(mActivity, data, createOrderIdNotifier);
        }
    }

    public void reportPayState(String orderid, String payact) {
        debug("reportPayState");
        if(jzsdPlugin != null) {
            jzsdPlugin.reportPayState(orderid, payact);
        }
    }

    public void uploadRoleInfo(RoleInfo roleInfo){
        debug("uploadRoleInfo");
        if(jzsdPlugin != null){
            jzsdPlugin.uploadRoleInfo(roleInfo);
        }
    }

    /**
     * 游戏退出事件
     */
    public void reportExitGame(){
        debug("reportExitGame");
        if(jzsdPlugin != null){
            jzsdPlugin.reportExitGame();
        }
    }
}
