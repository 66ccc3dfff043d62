/*
 * Times page lifecycle methods by pairing each start call with its end call. Each start stores a
 * nanoTime keyed by phase plus page name and posts a phase 0 event. Each end posts phase 1,
 * removes the stored start and logs the elapsed milliseconds. Stop and finish only write a log
 * line.
 */
package com.welvilio.sdk.agent.engine.external;

import com.welvilio.agent.activity.ActivityEvent;
import com.welvilio.agent.core.Agent;
import com.welvilio.agent.trace.TraceEvent;
import com.welvilio.sdk.agent.Welvilio;

/**
 * 页面生命周期的耗时：start 与 end 成对调用；代理启动后每次开始（phase 0）和结束（phase 1）送到页面事件服务
 */
public class ActivityInfo {

    /**
     * Keys join phase and name without a separator: onCreate with MainActivity gives
     * "onCreateMainActivity".
     */
    private static final java.util.Map<String, Long> starts = new java.util.concurrent.ConcurrentHashMap<>();

    private static void begin(String phase, String name) {
        // Stored even while the agent is off; a second start for the same key replaces the first
        // one.
        starts.put(phase + name, System.nanoTime());
        post(phase, 0, name);
    }

    private static void post(String phase, int step, String name) {
        if (Agent.getInstance().isEnabled()) {
            Agent.getInstance().getViewEventService().postViewEvent(new ActivityEvent(phase, step, name));
        }
    }

    private static void end(String phase, String name) {
        post(phase, 1, name);
        Long start = starts.remove(phase + name);
        // An end with no matching start still posts its event but logs nothing.
        if (start != null) {
            // Integer division truncates: 12,900,000 ns logs as 12ms.
            Welvilio.record(phase, name + "=" + (System.nanoTime() - start) / 1000000L + "ms");
        }
    }

    public static void startTraceActivity(String name) {
        begin(TraceEvent.ON_CREATE, name);
    }

    public static void endTraceActivity(String name) {
        end(TraceEvent.ON_CREATE, name);
    }

    public static void onStartTrace(String name) {
        begin(TraceEvent.ON_START, name);
    }

    public static void endStartTrace(String name) {
        end(TraceEvent.ON_START, name);
    }

    public static void onReStartTrace(String name) {
        begin(TraceEvent.ON_RESTART, name);
    }

    public static void endReStartTrace(String name) {
        end(TraceEvent.ON_RESTART, name);
    }

    public static void resumeActivity(String name) {
        begin(TraceEvent.ON_RESUME, name);
    }

    public static void endResumeTrace(String name) {
        end(TraceEvent.ON_RESUME, name);
    }

    public static void pauseActivity(String name) {
        begin(TraceEvent.ON_PAUSE, name);
    }

    public static void endPauseActivity(String name) {
        end(TraceEvent.ON_PAUSE, name);
    }

    public static void stopActivity() {
        Welvilio.record("stop", "");
    }

    public static void stopActivity(String name) {
        Welvilio.record("stop", name);
    }

    public static void finishActivity(String name) {
        Welvilio.record("finish", name);
    }
}
