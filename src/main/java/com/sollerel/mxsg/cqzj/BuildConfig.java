package com.sollerel.mxsg.cqzj;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public final static boolean DEBUG = true; // 是否调试模式
}
