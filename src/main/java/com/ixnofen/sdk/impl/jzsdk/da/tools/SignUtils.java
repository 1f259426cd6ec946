/*
 * Computes the request signature over a field map and a secret key.
 */
package com.ixnofen.sdk.impl.jzsdk.da.tools;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 签名：参数按key排序拼成 k=v&k=v，末尾接上密钥，取MD5（小写十六进制）
 */
public class SignUtils {

    public static String getIxnofenSign(Map<String, String> map, String key) {
        StringBuilder text = new StringBuilder();
        // TreeMap orders keys case-sensitively, so {pf=a, appId=1} gives "appId=1&pf=a" before the
        // key is appended with no separator.
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        text.append(key);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
                // %02x keeps leading zeros, so the 16 digest bytes always give 32 hex characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
