package com.welvilio.sdk.agent;

import android.content.Context;

import android.util.Log;

/**
 * APM代理的入口：应用用 withAppID(...).start(context) 启动；启动后把页面和请求的耗时记到日志
 */
public class Welvilio {

    private static volatile Context applicationContext;
    private static volatile String userId;
    private static volatile boolean started;

    private final String appId;
    private String deviceId;
    private String channelId;

    private Welvilio(String appId) {
        this.appId = appId;
    }

    public static Welvilio withAppID(String appId) {
        return new Welvilio(appId);
    }

    public Welvilio withDeviceID(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public Welvilio withChannelID(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public void start(Context context) {
        applicationContext = context.getApplicationContext();
        started = true;
        record("start", appId + "/" + deviceId + "/" + channelId);
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setUserID(String id) {
        userId = id;
    }

    /**
     * 代理启动后才记录
     */
    public static void record(String type, String value) {
        if (!started) {
            return;
        }
        Log.d("Welvilio", type + ":" + value);
    }
}
