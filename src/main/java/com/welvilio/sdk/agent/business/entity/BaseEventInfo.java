/*
 * Defines the lowercase string values that name each event type, from user actions, crashes and
 * launches to network requests, speed tests, web-page errors and custom events, logs and metrics.
 * The class holds no state and only exposes these constants.
 */
package com.welvilio.sdk.agent.business.entity;

public class BaseEventInfo {

    public static final String EVENT_TYPE_ACTION = "action";

    public static final String EVENT_TYPE_CRASH = "crash";

    // App不响应用户输入事件
    public static final String EVENT_TYPE_ANR = "anr";

    public static final String EVENT_TYPE_CUSTOMEVENT = "customevent";

    public static final String EVENT_TYPE_CUSTOMLOG = "customlog";

    public static final String EVENT_TYPE_CUSTOMMETRIC = "custommetric";

    public static final String EVENT_TYPE_H5 = "h5";

    public static final String EVENT_TYPE_JSERROR = "jserror";

    public static final String EVENT_TYPE_LAG = "lag";

    public static final String EVENT_TYPE_LAUNCH = "launch";

    public static final String EVENT_TYPE_NETWORK = "network";

    /**
     * The value drops the underscore that the constant name has.
     */
    public static final String EVENT_TYPE_SPEED_TEST = "speedtest";

    public static final String EVENT_TYPE_STATECHANGE = "statechange";

    public static final String EVENT_TYPE_VIEW = "view";
}
