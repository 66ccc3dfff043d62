package com.selsavex.zixun;

import com.segment.analytics.ObjectInfo;

/**
 * 埋点：记录事件（事件名、页面、属性）到日志
 */
public class AnalyticsTracker {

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
        Logger.d("Analytics", line);
    }

    public void trackEvent(String event, ObjectInfo info) {
        track(event, null, info);
    }

    public void trackPageEvent(String event, String page, ObjectInfo info) {
        track(event, page, info);
    }
}
