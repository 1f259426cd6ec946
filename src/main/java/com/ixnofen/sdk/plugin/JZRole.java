/*
 * A single shared object wraps the role plugin. init() loads it from PluginFactory or substitutes
 * SimpleDefaultRole, and submitGameRoleInfo forwards it directly on the caller's thread. Before
 * init, isSupport returns false and submissions are dropped.
 */
package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.IRole;
import com.ixnofen.sdk.PluginFactory;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.impl.SimpleDefaultRole;

public class JZRole {

    /**
     * Non-null once init() has run, because of the default fallback.
     */
    private IRole rolePlugin;
    private static JZRole instance;

    private JZRole() { }

    public void init() {
        rolePlugin = (IRole) PluginFactory.getInstance().initPlugin(7);
        if(rolePlugin == null) {
            rolePlugin = new SimpleDefaultRole();
        }
    }

    public static JZRole getInstance() {
        if(instance == null) {
            instance = new JZRole();
        }
        return instance;
    }

    public boolean isSupport(String method) {
        if(rolePlugin == null) {
            return false;
        } else {
            return rolePlugin.isSupportMethod(method);
        }
    }

    public void submitGameRoleInfo(RoleInfo roleInfo) {
        if(rolePlugin != null) {
            rolePlugin.submitGameRoleInfo(roleInfo);
        }
    }
}
