/*
 * Sends signed, AES-encrypted requests to a backend for game events: an init check, SDK init,
 * pay-state reports, role info uploads and exit reports. Each public method builds two parallel
 * sets of data: a base parameter map that is signed with GAMEPRIVATEKEY, and a base JSON object
 * that becomes the body. It adds the same extra fields to both, puts the sign into the JSON and
 * passes the JSON text to baseNet, which encrypts and posts it. Replies come back through
 * ICallback. The two init methods decode a Base64 extension and report to their notifiers, while
 * the report methods only log. One shared instance holds the Activity from the first getInstance
 * call.
 */
package com.ixnofen.sdk.impl.jzimp.game;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;
import android.util.Log;

import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.impl.jzimp.login.IxnoFenLoginImp;
import com.ixnofen.sdk.impl.jzsdk.da.tools.AESUtils;
import com.ixnofen.sdk.impl.jzsdk.da.tools.DataSdkUtils;
import com.ixnofen.sdk.impl.jzsdk.da.tools.SignUtils;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.HttpRequestPresenter;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.ICallback;
import com.ixnofen.sdk.notifier.InitCheckNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.utils.ConfigWrapper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏相关接口
 *
 */
public class IxnoFenGameImp {
    /**
     * A compile-time true constant, so every debug call in this class writes to logcat.
     */
    private static final boolean ISDEBUG = true;
    private static final String TAG = IxnoFenGameImp.class.getSimpleName();

    // 全局唯一的
    private static volatile IxnoFenGameImp ixnoFenGameImp = null;
    /**
     * The key every request is signed with; the sign covers only the map passed to SignUtils, not
     * the JSON body.
     */
    public static final String GAMEPRIVATEKEY = "YOUR_SIGN_KEY";

    /**
     * Fixed by the first getInstance call; supplies the context for base parameters and the target
     * of the permission request.
     */
    private Activity mActivity;


    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from both constructing one; the volatile field makes
     * the built instance visible. After creation the activity argument is ignored, so later
     * callers keep the first Activity.
     */
    public static IxnoFenGameImp getInstance(Activity activity) {
        if (ixnoFenGameImp == null) {
            synchronized (IxnoFenGameImp.class) {
                if (ixnoFenGameImp == null) {
                    ixnoFenGameImp = new IxnoFenGameImp(activity);
                }
            }
        }
        return ixnoFenGameImp;
    }

    private IxnoFenGameImp(Activity activity) {
        mActivity = activity;

    }

    /**
     * Logs only while ISDEBUG is set; null messages are dropped.
     */
    private static void debug(String v) {
        if (ISDEBUG && v != null) {
            Log.d(TAG, v);
        }
    }


    /**
     * 初始化检查
     *
     * @param initCheckNotifier
     */
    public void InitCheck(final InitCheckNotifier initCheckNotifier) {
        //1、首先将公参收集好
        final JSONObject baseJSONObject = DataSdkUtils.getBaseJSONObject(mActivity);
        //2、获取签名字段
        HashMap<String, String> map = DataSdkUtils.getBaseParameter(mActivity);
        // The sign is computed over the map from getBaseParameter; the JSON only receives the
        // resulting value. If that put throws, the exception is printed and the request still goes
        // out without a sign.
        String sign = SignUtils.getIxnofenSign(map, GAMEPRIVATEKEY);
        try {
            baseJSONObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        baseNet("InitCheck", NetConstants.getUrl(NetConstants.Action.NET_INIT_CHECK), baseJSONObject.toString(), new ICallback() {
            @Override
            public void onSuccess(String result) {
                debug("InitCheck onSuccess result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultCode = jsonObject.optString("resultCode");
                    String extension = jsonObject.optString("extension");
                    // optString returns "" for a missing extension, which decodes to "" and makes
                    // the JSONObject constructor below throw, ending in unChange through the
                    // catch.
                    String decode = new String(Base64.decode(extension, Base64.DEFAULT));
                    debug("InitCheck onSuccess decode extension=" + decode);

                    JSONObject ext = new JSONObject(decode);
                    String IsChange = ext.optString("IsChange");
                    String Change_pf = ext.optString("Change_pf");
                    // resultCode is only tested after the extension has parsed, so a non-"0" reply
                    // with an unparsable extension also ends in unChange through the catch; a
                    // missing resultCode reads as "" and counts as non-"0".
                    if (!"0".equals(resultCode)) {
                        initCheckNotifier.unChange();
                    } else {
                        // Both flags are stored before the all/half checks. If neither check
                        // holds, the caller hears unChange.
                        ConfigWrapper.getInstance().put(ConfigWrapper.PF, Change_pf);
                        ConfigWrapper.getInstance().put(ConfigWrapper.IS_CHANGE, IsChange);

                        // The checks are else-if, so when both would hold only ChangedForAll is
                        // called.
                        if (ConfigWrapper.getInstance().isChangedForAll()) {
                            initCheckNotifier.ChangedForAll();
                        } else if (ConfigWrapper.getInstance().isChangeForHalf()) {
                            initCheckNotifier.ChangedForHalf();
                        } else {
                            initCheckNotifier.unChange();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    initCheckNotifier.unChange();
                }
            }

            @Override
            public void onFailure(int code, Throwable t) {
                debug("InitCheck onFailure result=" + t.getMessage());
                // A network failure is reported with the same unChange call as a server saying
                // nothing changed, so the notifier cannot tell them apart.
                initCheckNotifier.unChange();
            }
        });

    }

    /**
     * @Deprecated 已过时，请使用新的 {@linkplain #InitIxnoFenService(JzInitNotifier)}
     */
    @Deprecated
    public void InitIxnoFenService() {
        // With a null notifier the reply is only logged, because both callbacks skip all notifier
        // work when it is null.
        InitIxnoFenService(null);
    }

    /**
     * 九尊初始化
     *
     * @param jzInitNotifier
     */
    public void InitIxnoFenService(final JzInitNotifier jzInitNotifier) {

        // 申请读取手机状态权限
        ActivityCompat.requestPermissions(mActivity,
                new String[]{"android.permission.READ_PHONE_STATE"},
                1001);


        // ActivityCompat.requestPermissions returns at once and delivers its answer to the
        // Activity under request code 1001, so this request is built and sent without waiting for
        // the user's choice.
        final JSONObject baseJSONObject = DataSdkUtils.getBaseJSONObject(mActivity);
        //2、获取签名字段
        HashMap<String, String> map = DataSdkUtils.getBaseParameter(mActivity);
        String sign = SignUtils.getIxnofenSign(map, GAMEPRIVATEKEY);
        try {
            baseJSONObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        baseNet("InitIxnoFenService", NetConstants.getUrl(NetConstants.Action.NET_INIT), baseJSONObject.toString(), new ICallback() {
            @Override
            public void onSuccess(String result) {
                debug("InitIxnoFenService onSuccess result=" + result);
                // Parsing happens only when a notifier exists; otherwise the debug line above is
                // the only effect.
                if (jzInitNotifier != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // isNull is true both for a missing key and for JSON null, so either case
                        // fails here and getString below cannot throw for absence.
                        if (!jsonObject.isNull("resultCode")) {
                            String resultCode = jsonObject.getString("resultCode");
                            if ("0".equals(resultCode)) {
                                // Unlike InitCheck, the decoded text is not parsed here; a missing
                                // extension decodes to "" and onSuccess still receives it.
                                String extension = jsonObject.optString("extension", "");
                                String decode = new String(Base64.decode(extension, Base64.DEFAULT));
                                debug("InitIxnoFenService onSuccess decode extension=" + decode);
                                jzInitNotifier.onSuccess(decode);
                            } else {
                                jzInitNotifier.onFailed();
                            }
                        } else {
                            jzInitNotifier.onFailed();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        jzInitNotifier.onFailed();
                    }
                }


            }

            @Override
            public void onFailure(int code, Throwable t) {
                debug("InitIxnoFenService onFailure Throwable=" + t.getMessage());
                if (jzInitNotifier != null) {
                    jzInitNotifier.onFailed();
                }
            }
        });

    }


    /**
     * 上传支付结果
     *
     * @param orderid
     * @param payact
     */
    public void reportPayState(String userid, String orderid, String payact) {
        // The map is filled and signed before the JSON body is built, and the same three fields go
        // into both; a field added to the body but not the map is not covered by the sign.
        HashMap<String, String> map = DataSdkUtils.getBaseParameter(mActivity);

        //2、获取签名字段
        map.put("userId", userid);
        map.put("orderId", orderid);
        map.put("payAct", payact);

        String sign = SignUtils.getIxnofenSign(map, GAMEPRIVATEKEY);
        //1、首先将公参收集好
        JSONObject jsonObject = DataSdkUtils.getBaseJSONObject(mActivity);
        try {
            jsonObject.put("userId", userid);
            jsonObject.put("orderId", orderid);
            jsonObject.put("payAct", payact);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The outcome is only logged: nothing is retried and the caller gets no result.
        baseNet("reportPayState", NetConstants.getUrl(NetConstants.Action.NET_REPORTPAYSTATE), jsonObject.toString(), new ICallback() {
            @Override
            public void onSuccess(String result) {
                debug("reportPayState onSuccess result=" + result);
            }

            @Override
            public void onFailure(int code, Throwable t) {
                debug("reportPayState onFailure t=" + t.getMessage());
            }
        });
    }

    /**
     * 上传角色信息
     *
     * @param roleInfo
     */
    public void uploadRoleInfo(RoleInfo roleInfo) {
        //2、获取签名字段
        HashMap<String, String> map = DataSdkUtils.getBaseParameter(mActivity);
        // roleInfo must be non-null. Each field is read through its getter twice, once for the
        // signed map and once for the body, under identical keys, so the two key lists must be
        // changed together.
        map.put("roletype", roleInfo.getRoletype());
        // The user id comes from the stored login info rather than from roleInfo; it is fetched
        // again for the body.
        map.put("userId", IxnoFenLoginImp.getUserInfo(mActivity).getUserid());
        map.put("serverId", roleInfo.getServerID());
        map.put("serverName", roleInfo.getServerName());
        map.put("roleId", roleInfo.getGameRoleID());
        map.put("roleName", roleInfo.getGameRoleName());
        map.put("roleLevel", roleInfo.getGameRoleLevel());
        map.put("roleGender", roleInfo.getGameRoleGender());
        map.put("rolePower", roleInfo.getGameRolePower());
        map.put("roleBalance", roleInfo.getGameRoleBalance());
        map.put("vipLevel", roleInfo.getVipLevel());
        map.put("partyId", roleInfo.getPartyId());
        map.put("partyName", roleInfo.getPartyName());
        map.put("partyRoleId", roleInfo.getPartyRoleId());
        map.put("partyRoleName", roleInfo.getPartyRoleName());
        map.put("proFessionId", roleInfo.getProfessionId());
        map.put("proFession", roleInfo.getProfession());
        map.put("friendList", roleInfo.getFriendlist());

        // Signed after all role fields are in the map, so each of them is covered by the sign.
        String sign = SignUtils.getIxnofenSign(map, GAMEPRIVATEKEY);

        //1、首先将公参收集好
        JSONObject baseJSONObject = DataSdkUtils.getBaseJSONObject(mActivity);

        try {
            baseJSONObject.put("roletype", roleInfo.getRoletype());
            baseJSONObject.put("userId", IxnoFenLoginImp.getUserInfo(mActivity).getUserid());
            baseJSONObject.put("serverId", roleInfo.getServerID());
            baseJSONObject.put("serverName", roleInfo.getServerName());
            baseJSONObject.put("roleId", roleInfo.getGameRoleID());
            baseJSONObject.put("roleName", roleInfo.getGameRoleName());
            baseJSONObject.put("roleLevel", roleInfo.getGameRoleLevel());
            baseJSONObject.put("roleGender", roleInfo.getGameRoleGender());
            baseJSONObject.put("rolePower", roleInfo.getGameRolePower());
            baseJSONObject.put("roleBalance", roleInfo.getGameRoleBalance());
            baseJSONObject.put("vipLevel", roleInfo.getVipLevel());
            baseJSONObject.put("partyId", roleInfo.getPartyId());
            baseJSONObject.put("partyName", roleInfo.getPartyName());
            baseJSONObject.put("partyRoleId", roleInfo.getPartyRoleId());
            baseJSONObject.put("partyRoleName", roleInfo.getPartyRoleName());
            baseJSONObject.put("proFessionId", roleInfo.getProfessionId());
            baseJSONObject.put("proFession", roleInfo.getProfession());
            baseJSONObject.put("friendList", roleInfo.getFriendlist());
            // The sign is added last and is not itself part of the signed map.
            baseJSONObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply is only logged, so a failed upload is invisible to the caller.
        baseNet("uploadRoleInfo", NetConstants.getUrl(NetConstants.Action.NET_REPORTROLEINFO), baseJSONObject.toString(), new ICallback() {
            @Override
            public void onSuccess(String result) {
                debug("uploadRoleInfo onSuccess result = " + result);
            }

            @Override
            public void onFailure(int code, Throwable t) {
                debug("uploadRoleInfo onFailure t = " + t.getMessage());
            }
        });
    }


    /**
     * 上报退出游戏
     */
    public void reportExitGame(String userid) {
        // Only userId is added to the base parameters, both here for the sign and in the body
        // below.
        HashMap<String, String> map = DataSdkUtils.getBaseParameter(mActivity);

        //2、获取签名字段
        map.put("userId", userid);

        String sign = SignUtils.getIxnofenSign(map, GAMEPRIVATEKEY);
        //1、首先将公参收集好
        JSONObject jsonObject = DataSdkUtils.getBaseJSONObject(mActivity);

        try {
            jsonObject.put("userId", userid);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The outcome is only logged, like the other report methods.
        baseNet("reportExitGame", NetConstants.getUrl(NetConstants.Action.NET_EXITGAME), jsonObject.toString(), new ICallback() {
            @Override
            public void onSuccess(String result) {
                debug("reportExitGame onSuccess result=" + result);
            }

            @Override
            public void onFailure(int code, Throwable t) {
                debug("reportExitGame onFailure t=" + t.getMessage());
            }
        });
    }

    /**
     * Every request body is AES-encrypted before posting. With ISDEBUG on, the plain body
     * including sign is logged, and encryption runs a second time just for the log.
     */
    private void baseNet(String operation, String url, String postJson, ICallback iCallback) {
        // operation is used only to label these log lines and has no effect on the request.
        debug(operation + ":url=" + url + ";postJson=" + postJson);
        debug(operation + ":url=" + url + ";aes postJson=" + AESUtils.getEncryptedString(postJson));
        // The callback is passed to the shared HttpRequestPresenter unchanged, so that class
        // decides when and on which thread onSuccess or onFailure runs.
        HttpRequestPresenter.getInstance().post(url, AESUtils.getEncryptedString(postJson), iCallback);
    }
}
