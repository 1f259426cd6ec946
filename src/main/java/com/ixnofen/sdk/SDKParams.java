/*
 * Read-only view over the loaded Properties; getString returns null for an absent key.
 */
package com.ixnofen.sdk;

import java.util.Properties;

/**
 * assets中jzsdk_config.properties的配置
 */
public class SDKParams {
    private Properties properties;

    public SDKParams(Properties properties) {
        this.properties = properties;
    }

    public String getString(String key) {
        return properties.getProperty(key);
    }

    /**
     * A missing key passes null to Integer.parseInt, which throws NumberFormatException, as does
     * text like "1.5".
     */
    public int getInt(String key) {
        return Integer.parseInt(getString(key));
    }
}
