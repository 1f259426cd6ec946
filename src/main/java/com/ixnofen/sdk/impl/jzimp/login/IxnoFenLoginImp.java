/*
 * Sends a login check to the server through DataSdkUtils.post, turns the decoded reply into a
 * UserInfo, and can read back a stored user.
 */
package com.ixnofen.sdk.impl.jzimp.login;

import android.app.Activity;

import com.ixnofen.sdk.impl.jzimp.game.NetConstants;
import com.ixnofen.sdk.impl.jzsdk.da.tools.DataSdkUtils;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.ModelCallback;
import com.ixnofen.sdk.user.UserInfo;
import com.ixnofen.sdk.utils.ConfigWrapper;
import com.ixnofen.sdk.utils.SPUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录验证
 */
public class IxnoFenLoginImp {

    /**
     * 渠道登录参数（uIn、loginToken、accountName）连同公参发给服务端验证，成功得到UserInfo
     */
    public static void authIxnoFenService(Activity context, Map<String, String> paramsData, final ModelCallback<UserInfo> callback, ConfigWrapper.Action... actions) {
        // Later puts win: paramsData overrides any base field it repeats, and pf is then
        // overwritten again, so a caller-supplied pf never reaches the server.
        HashMap<String, String> map = DataSdkUtils.getBaseParameter(context);
        map.putAll(paramsData);
        map.put("pf", ConfigWrapper.getInstance().getCurrentPf(actions));
        DataSdkUtils.post(NetConstants.Action.NET_LOGIN, map, new ModelCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject extension) {
                // optString gives "" for an absent field, so a reply without a token still
                // produces a UserInfo, with an empty token.
                callback.onSuccess(new UserInfo(extension.optString("userid"), extension.optString("username"),
                        extension.optString("token")));
            }

            @Override
            public void onFailure(int errorNo, Throwable t) {
                callback.onFailure(errorNo, t);
            }
        });
    }

    /**
     * 登录成功后保存的用户，未登录时为null
     */
    public static UserInfo getUserInfo(Activity context) {
        // context is unused; the value comes from SPUtil under the key "userInfo".
        return (UserInfo) SPUtil.get("userInfo");
    }
}
