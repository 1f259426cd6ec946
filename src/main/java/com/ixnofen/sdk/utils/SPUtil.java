/*
 * Saves Serializable objects in the private "jzsdk" SharedPreferences of JZSDK's context and reads
 * them back. Objects are stored as Java-serialized bytes encoded in Base64 without line wraps.
 * Errors are logged rather than thrown: a failed put keeps the old value, and a failed get returns
 * null.
 */
package com.ixnofen.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.ixnofen.sdk.JZSDK;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 用JZSDK的context的SharedPreferences保存对象（序列化后Base64）
 */
public class SPUtil {
    private static final String FILE_NAME = "jzsdk";

    private static SharedPreferences sp() {
        return JZSDK.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // apply writes to disk asynchronously, yet a get right after already sees the new
            // string.
            sp().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            LogUtils.e("SPUtil put " + key + " failed: " + e);
        }
    }

    /**
     * 没有保存过或读取失败时返回null
     */
    public static Object get(String key) {
        // This is outside the try, so an exception from sp() reaches the caller instead of turning
        // into null.
        String text = sp().getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).readObject();
        } catch (Exception e) {
            LogUtils.e("SPUtil get " + key + " failed: " + e);
            return null;
        }
    }
}
