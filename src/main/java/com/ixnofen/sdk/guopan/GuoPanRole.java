/*
 * Role plugin that forwards every RoleInfo, whatever its roletype, to GuoPanSDK.submitRole with
 * the Activity given to the constructor.
 */
package com.ixnofen.sdk.guopan;

import android.app.Activity;

import com.ixnofen.sdk.IRole;
import com.ixnofen.sdk.RoleInfo;

/**
 * 国盘角色插件（配置plugin.7）
 */
public class GuoPanRole implements IRole {
    private Activity context;

    public GuoPanRole(Activity context) {
        this.context = context;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Only submitGameRoleInfo is reported, matching the single IRole action.
        return "submitGameRoleInfo".equals(methodName);
    }

    @Override
    public void submitGameRoleInfo(RoleInfo roleInfo) {
        GuoPanSDK.getInstance().submitRole(context, roleInfo);
    }
}
