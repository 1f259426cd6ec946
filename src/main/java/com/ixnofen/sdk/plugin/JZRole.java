package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.IRold;
import com.ixnofen.sdk.PluginFactory;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.impl.SimpleDefaultRole;

public class JZRole {

    private IRold roldPlugin;
    private static JZRole instance;

    private JZRole() { }

    public void init() {
        // SimpleDefaultRole replaces a missing plugin. isSupport can only return false without
        // consulting a plugin before init().
        roldPlugin = (IRold) PluginFactory.getInstance().initPlugin(7);
        if(roldPlugin == null) {
            roldPlugin = new SimpleDefaultRole();
        }
    }

    public static JZRole getInstance() {
        if(instance == null) {
            instance = new JZRole();
        }
        return instance;
    }

    public boolean isSupport(String method) {
        if(roldPlugin == null) {
            return false;
        } else {
            return roldPlugin.isSupportMethod(method);
        }
    }

    /**
     * Runs on the caller's thread and is silently dropped before init().
     */
    public void submitGameRoleInfo(RoleInfo roleInfo) {
        if(roldPlugin != null) {
            roldPlugin.submitGameRoleInfo(roleInfo);
        }
    }
}
