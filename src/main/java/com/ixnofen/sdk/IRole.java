/*
 * Role plugin contract; GuoPanRole answers isSupportMethod only for "submitGameRoleInfo".
 */
package com.ixnofen.sdk;

/**
 * 角色插件，JZRole调用
 */
public interface IRole {

    boolean isSupportMethod(String methodName);

    void submitGameRoleInfo(RoleInfo roleInfo);
}
