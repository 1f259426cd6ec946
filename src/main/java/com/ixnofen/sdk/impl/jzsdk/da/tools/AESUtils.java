/*
 * Encrypts one request body into single-line Base64 text.
 */
package com.ixnofen.sdk.impl.jzsdk.da.tools;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求体加密：AES/ECB/PKCS5Padding，16位固定密钥，结果为Base64文本
 */
public class AESUtils {
    private static final String KEY = "ixnofen@sdk#2019";

    public static String getEncryptedString(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
            // PKCS5 padding fills 16-byte blocks, so a 20-byte body becomes 32 bytes and then 44
            // Base64 characters; NO_WRAP keeps line breaks out.
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure gives an empty string, which post then sends as the body.
            return "";
        }
    }
}
