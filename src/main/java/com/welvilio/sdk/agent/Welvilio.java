package com.welvilio.sdk.agent;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * APM代理的入口：应用用 withAppID(...).start(context) 启动；启动后记录页面和请求的耗时
 */
public class Welvilio {

    private static volatile Context applicationContext;
    private static volatile String userId;
    private static volatile boolean started;
    private static final List<String> records = new ArrayList<>();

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

    public static boolean isStarted() {
        return started;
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
        synchronized (records) {
            records.add(type + ":" + value);
            if (records.size() > 500) {
                records.remove(0);
            }
        }
    }

    public static List<String> getRecords() {
        synchronized (records) {
            return Collections.unmodifiableList(new ArrayList<>(records));
        }
    }
}
