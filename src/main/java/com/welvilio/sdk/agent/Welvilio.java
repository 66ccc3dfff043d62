/*
 * Entry point for apps: a builder collects the app, device and channel IDs, and start binds the
 * agent core to the application context. Every other static call either goes through record, which
 * writes a debug log line only while the agent is enabled, or forwards custom page starts and ends
 * to the view event service. Calls made before start are dropped.
 */
package com.welvilio.sdk.agent;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.welvilio.agent.core.Agent;
import com.welvilio.sdk.agent.business.entity.BaseEventInfo;

import java.util.Map;

/**
 * APM代理的入口：应用用 withAppID(...).start(context) 启动代理核心（没有 app id 不启动）；启动后把页面和请求的耗时记到日志
 */
public class Welvilio {

    /**
     * Shared by all instances; set by start and read through getApplicationContext.
     */
    private static volatile Context applicationContext;
    private static volatile String userId;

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
        // With a null or empty app ID nothing starts, and later record calls stay silent.
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        // The application context is passed on, so repeated start calls from different activities
        // reach the agent's same-context early return.
        applicationContext = context.getApplicationContext();
        Agent.getInstance().start(applicationContext);
        // Unset device or channel IDs appear as "null" in this line, e.g. "start:app1/null/null".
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
        if (!Agent.getInstance().isEnabled()) {
            return;
        }
        // The tag is always "Welvilio" and the message is the type and value joined by a colon.
        Log.d("Welvilio", type + ":" + value);
    }

    public static void setCustomLog(String info) {
        setCustomLog(info, null);
    }

    public static void setCustomLog(String info, String param) {
        // With no param the message ends in " null".
        record(BaseEventInfo.EVENT_TYPE_CUSTOMLOG, info + " " + param);
    }

    public static void setCustomMetric(String name, long value) {
        setCustomMetric(name, value, null);
    }

    public static void setCustomMetric(String name, long value, String param) {
        record(BaseEventInfo.EVENT_TYPE_CUSTOMMETRIC, name + "=" + value + " " + param);
    }

    public static void setCustomEvent(String key, String name) {
        setCustomEvent(key, name, null);
    }

    public static void setCustomEvent(String key, String name, String param) {
        record(BaseEventInfo.EVENT_TYPE_CUSTOMEVENT, key + " " + name + " " + param);
    }

    public static void setCustomException(String type, String message, String dump) {
        record(BaseEventInfo.EVENT_TYPE_JSERROR, type + ": " + message + " " + dump);
    }

    public static void setExtraInfo(Map<?, ?> info) {
        record("extrainfo", String.valueOf(info));
    }

    /**
     * 自定义页面的开始和结束成对上报为页面事件
     */
    public static void setCustomPageStart(String page, String param) {
        if (Agent.getInstance().isEnabled()) {
            Agent.getInstance().getViewEventService().addTag(page, param);
        }
    }

    public static void setCustomPageEnd(String page, String param) {
        if (Agent.getInstance().isEnabled()) {
            Agent.getInstance().getViewEventService().removeTag(page, param);
        }
    }
}
