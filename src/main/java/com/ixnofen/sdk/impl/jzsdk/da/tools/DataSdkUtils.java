/*
 * Shared request plumbing for the server steps. It builds the base fields every request carries,
 * signs and encrypts a field map, posts it, and unwraps the server's envelope into a JSON result
 * or an error code, all delivered on the main thread.
 */
package com.ixnofen.sdk.impl.jzsdk.da.tools;

import android.app.Activity;
import android.provider.Settings;
import android.util.Base64;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.impl.jzimp.game.IxnoFenGameImp;
import com.ixnofen.sdk.impl.jzimp.game.NetConstants;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.HttpRequestPresenter;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.ICallback;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.ModelCallback;
import com.ixnofen.sdk.utils.ConfigWrapper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 请求公参：签名用的map与发送的JSON字段和值相同
 */
public class DataSdkUtils {

    public static HashMap<String, String> getBaseParameter(Activity activity) {
        HashMap<String, String> map = new HashMap<>();
        // The config key is appID, but the request field is appId.
        map.put("appId", JZSDK.getInstance().getSDKParams().getString("appID"));
        map.put("pf", ConfigWrapper.getInstance().getCurrentPf());
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null, so an empty string is sent instead to keep the field present.
        map.put("deviceId", deviceId == null ? "" : deviceId);
        return map;
    }

    public static JSONObject getBaseJSONObject(Activity activity) {
        return new JSONObject(getBaseParameter(activity));
    }

    /**
     * map签名后作为JSON加密发送；resultCode为"0"时回调Base64解码后的extension，否则回调服务端的错误码和message
     */
    public static void post(NetConstants.Action action, HashMap<String, String> map, final ModelCallback<JSONObject> callback) {
        // body is built before sign is added, so sign is not part of its own input; the signature
        // covers exactly the map fields.
        JSONObject body = new JSONObject(map);
        try {
            body.put("sign", SignUtils.getIxnofenSign(map, IxnoFenGameImp.GAMEPRIVATEKEY));
        } catch (JSONException e) {
            // If adding sign fails, the request still goes out, without a sign field.
            e.printStackTrace();
        }
        HttpRequestPresenter.getInstance().post(NetConstants.getUrl(action), AESUtils.getEncryptedString(body.toString()), new ICallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // optString also turns a numeric 0 into "0", so both forms count as success.
                    if ("0".equals(json.optString("resultCode"))) {
                        callback.onSuccess(new JSONObject(new String(Base64.decode(json.optString("extension"), Base64.DEFAULT))));
                    } else {
                        // optInt falls back to -1 when resultCode is not numeric, and message
                        // becomes the exception text.
                        callback.onFailure(json.optInt("resultCode", -1), new Exception(json.optString("message")));
                    }
                } catch (JSONException e) {
                    // A malformed envelope, or a decoded extension that is not valid JSON, is
                    // reported as error -1.
                    callback.onFailure(-1, e);
                }
            }

            @Override
            public void onFailure(int code, Throwable t) {
                callback.onFailure(code, t);
            }
        });
    }
}
