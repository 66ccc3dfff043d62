/*
 * Hands out app IDs, keys and secrets for several platforms through static native methods. These
 * are backed by the app_key_loader library, which the static block loads once when the class
 * initializes.
 */
package com.selsavex.core.utils;

public class AppKeyLoader {
    static {
        // Throws UnsatisfiedLinkError during class initialization if the library can't be loaded.
        System.loadLibrary("app_key_loader");
    }

    public static native String getAppId();

    public static native String getQQAppId();

    public static native String getQQAppKey();

    public static native String getTelecomsAppId();

    public static native String getTelecomsAppSecret();

    public static native String getWbAppKey();

    public static native String getWbAppSecret();

    public static native String getWxAppSecret();

    public static native String getWxSignId();

    public static native String[] getWxMinProUserNames();

    public static native String getBaiduAppKey();

}
