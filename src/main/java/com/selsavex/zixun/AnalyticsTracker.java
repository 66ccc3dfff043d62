package com.selsavex.zixun;

import com.segment.analytics.ObjectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 埋点：记录事件（事件名、页面、属性），保留最近的事件
 */
public class AnalyticsTracker {

    private static final int MAX_EVENTS = 200;

    private final List<String> events = new ArrayList<>();
    private String deviceId;
    private String city;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void trackCity(String city) {
        this.city = city;
    }

    public void track(String event, String page) {
        track(event, page, null);
    }

    public synchronized void track(String event, String page, ObjectInfo info) {
        String line = event + "|" + page + "|" + (info == null ? "{}" : info.toString()) + "|" + deviceId + "|" + city;
        events.add(line);
        if (events.size() > MAX_EVENTS) {
            events.remove(0);
        }
        Logger.d("Analytics", line);
    }

    public void trackEvent(String event, ObjectInfo info) {
        track(event, null, info);
    }

    public void trackPageEvent(String event, String page, ObjectInfo info) {
        track(event, page, info);
    }
}
