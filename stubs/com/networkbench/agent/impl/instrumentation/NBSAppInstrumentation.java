package com.networkbench.agent.impl.instrumentation;

/**
 * Stand-in for the NetworkBench APM agent's activity timing hooks (the agent is not served): the
 * agent would time each lifecycle step; without it the hooks record nothing.
 */
public class NBSAppInstrumentation {

    public static void activityCreateEndIns() {
    }

    public static void activityRestartBeginIns(String name) {
    }

    public static void activityRestartEndIns() {
    }

    public static void activityResumeBeginIns(String name) {
    }

    public static void activityResumeEndIns() {
    }

    public static void activityStartEndIns() {
    }
}
