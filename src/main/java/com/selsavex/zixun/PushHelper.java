/*
 * Keeps the push client id in memory and forwards push-open events to the app tracker.
 */
package com.selsavex.zixun;

import com.segment.analytics.ObjectInfo;

/**
 * 推送：本机在推送服务的 client id，推送打开的统计
 */
public class PushHelper {

    /**
     * volatile, so an id bound on one thread is seen by readers on other threads; null until
     * bound.
     */
    private volatile String clientId;

    public void bindClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    /** 一次推送打开了 url */
    public void trackPush(String url, ObjectInfo info) {
        MyApp.getInstance().getTracker().trackEvent(url, info);
    }
}
