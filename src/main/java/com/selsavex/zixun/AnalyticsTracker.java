/*
 * Every overload ends in the synchronized three-argument track. It joins event, page, properties,
 * device id and city with "|" and writes the line through Logger.d under the tag "Analytics".
 * Device id and city come from the latest setDeviceId and trackCity calls.
 */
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
        // Missing properties print as {}, and a null page, device id or city prints as null; for
        // example, track("click", "home") before any setter gives click|home|{}|null|null.
        String line = event + "|" + page + "|" + (info == null ? "{}" : info.toString()) + "|" + deviceId + "|" + city;
        Logger.d("Analytics", line);
    }

    public void trackEvent(String event, ObjectInfo info) {
        track(event, null, info);
    }

    public void trackPageEvent(String event, String page, ObjectInfo info) {
        track(event, page, info);
    }

    public void trackEvent(String event) {
        track(event, null, null);
    }

    public void trackEvent(String event, String page, ObjectInfo info) {
        track(event, page, info);
    }

    /** 页面上的操作，参数原样记入属性 */
    public void trackAction(String page, java.util.Map<String, ?> params) {
        // Each entry goes into a new ObjectInfo; a null map records the action with no properties.
        ObjectInfo info = new ObjectInfo();
        if (params != null) {
            for (java.util.Map.Entry<String, ?> e : params.entrySet()) {
                info.put(e.getKey(), e.getValue());
            }
        }
        track("action", page, info);
    }

    /** 进入页面；referer 为来源页面，可为 null */
    public void onPageStart(String page, String referer, ObjectInfo info) {
        track("page_start", page, info);
    }

    public void onPageEnd(String page, ObjectInfo info) {
        track("page_end", page, info);
    }
}
