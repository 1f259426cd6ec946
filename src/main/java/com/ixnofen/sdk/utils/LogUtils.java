/*
 * Static wrappers over android.util.Log at five levels, in three families. The debug_* methods log
 * only when JZSDK.getInstance().enableLog() is true, and that is checked on every call. The
 * v/d/i/w/e methods that take a tag always log. The deprecated single-argument methods always log,
 * under the fixed tag "JZSDK".
 */
package com.ixnofen.sdk.utils;

import android.util.Log;

import com.ixnofen.sdk.JZSDK;

public class LogUtils {
    private static final String TAG = "JZSDK";


    /**
     * The TAG parameter shadows the class constant, so the caller's tag is what gets logged.
     */
    public static void debug_d(String TAG, String msg) {
        if (JZSDK.getInstance().enableLog()) {
            Log.d(TAG, msg);
        }
    }

    public static void debug_i(String TAG, String msg) {
        if (JZSDK.getInstance().enableLog()) {
            Log.i(TAG, msg);
        }
    }

    public static void debug_w(String TAG, String msg) {
        if (JZSDK.getInstance().enableLog()) {
            Log.w(TAG, msg);
        }
    }

    public static void debug_e(String TAG, String msg) {
        if (JZSDK.getInstance().enableLog()) {
            Log.e(TAG, msg);
        }
    }

    public static void debug_v(String TAG, String msg) {
        if(JZSDK.getInstance().enableLog()) {
            Log.v(TAG, msg);
        }
    }

    /**
     * No enableLog check here: these log even when JZSDK logging is switched off.
     */
    public static void v(String TAG,String msg) {
        Log.v(TAG, msg);
    }

    public static void d(String TAG,String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String TAG,String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String TAG,String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String TAG,String msg) {
        Log.e(TAG, msg);
    }

    @Deprecated
    public static void v(String msg) {
        // These use the class constant, since they take no tag argument.
        Log.v(TAG, msg);
    }

    @Deprecated
    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    @Deprecated
    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    @Deprecated
    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    @Deprecated
    public static void e(String msg) {
        Log.e(TAG, msg);
    }

}
