/*
 * init stores the app id, key and report callback, and setUser the user's id and name, all in
 * static fields where the last call overwrites earlier values; the Context is not kept.
 */
package com.selsavex.zixun;

import android.content.Context;

/**
 * 统计：应用的统计账号和当前用户
 */
public class Analytics {

    private static String appId;
    private static String appKey;
    private static ReportCallback callback;
    private static String userId;
    private static String userName;

    public static void init(Context context, String id, String key, ReportCallback reportCallback) {
        appId = id;
        appKey = key;
        callback = reportCallback;
    }

    public static void setUser(String id, String name) {
        userId = id;
        userName = name;
    }
}
