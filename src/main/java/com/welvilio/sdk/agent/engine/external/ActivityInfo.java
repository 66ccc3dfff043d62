package com.welvilio.sdk.agent.engine.external;

import com.welvilio.sdk.agent.Welvilio;

/**
 * 页面生命周期的耗时：start 与 end 成对调用
 */
public class ActivityInfo {

    private static final java.util.Map<String, Long> starts = new java.util.concurrent.ConcurrentHashMap<>();

    private static void begin(String phase, String name) {
        starts.put(phase + name, System.nanoTime());
    }

    private static void end(String phase, String name) {
        Long start = starts.remove(phase + name);
        if (start != null) {
            Welvilio.record(phase, name + "=" + (System.nanoTime() - start) / 1000000L + "ms");
        }
    }

    public static void startTraceActivity(String name) {
        begin("create", name);
    }

    public static void endTraceActivity(String name) {
        end("create", name);
    }

    public static void onStartTrace(String name) {
        begin("start", name);
    }

    public static void endStartTrace(String name) {
        end("start", name);
    }

    public static void onReStartTrace(String name) {
        begin("restart", name);
    }

    public static void endReStartTrace(String name) {
        end("restart", name);
    }

    public static void resumeActivity(String name) {
        begin("resume", name);
    }

    public static void endResumeTrace(String name) {
        end("resume", name);
    }

    public static void pauseActivity(String name) {
        begin("pause", name);
    }

    public static void endPauseActivity(String name) {
        end("pause", name);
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
