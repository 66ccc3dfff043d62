/*
 * Stamps a page lifecycle step at construction with two clocks: boot-clock microseconds in
 * methodTimeStamp for measuring, and wall-clock microseconds for the event time.
 */
package com.welvilio.agent.trace;

import com.welvilio.agent.core.Agent;

/**
 * 页面生命周期方法的开始（phase 0）或结束（phase 1）
 */
public class TraceEvent extends BaseTrace {
    public static final String ON_CREATE = "onCreate";
    public static final String ON_RESTART = "onRestart";
    public static final String ON_START = "onStart";
    public static final String ON_RESUME = "onResume";
    public static final String ON_PAUSE = "onPause";

    private final long eventTime;

    public TraceEvent(String methodName, int phase, String pageName) {
        this.methodName = methodName;
        // The phase is kept in the inherited methodStatus field.
        this.methodStatus = phase;
        this.activityName = pageName;
        // Both stamps are taken back to back, so they describe the same moment.
        this.methodTimeStamp = Agent.currentTimeUs();
        this.eventTime = Agent.currentEventTime();
    }

    public final String getPageName() {
        return activityName;
    }

    public final int getPhase() {
        return methodStatus;
    }

    public final String getMethodName() {
        return methodName;
    }

    public final long getEventTime() {
        return eventTime;
    }

    public final long getTimeUs() {
        return methodTimeStamp;
    }

    public final long getTimeMs() {
        // Truncates: 1,234,999 µs gives 1234 ms.
        return methodTimeStamp / 1000;
    }

    @Override
    public String toString() {
        // Example output: onCreate/0 MainActivity.
        return methodName + "/" + methodStatus + " " + activityName;
    }
}
