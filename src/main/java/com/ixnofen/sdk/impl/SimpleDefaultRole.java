/*
 * A minimal IRole that claims support for every method and, when role info is submitted, only
 * shows a long Toast through the JZSDK context without sending anything.
 */
package com.ixnofen.sdk.impl;

import android.widget.Toast;

import com.ixnofen.sdk.IRole;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.RoleInfo;

public class SimpleDefaultRole implements IRole {

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public void submitGameRoleInfo(RoleInfo roleInfo) {
        tip("调用[上传角色信息]接口成功，还需要经过打包工具来打出最终的渠道包");

    }

    private void tip(String msg) {
        Toast.makeText(JZSDK.getInstance().getContext(), msg, Toast.LENGTH_LONG).show();
    }

}
