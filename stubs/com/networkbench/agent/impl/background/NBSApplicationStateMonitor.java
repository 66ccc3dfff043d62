package com.networkbench.agent.impl.background;

/**
 * Stand-in for the NetworkBench APM agent's foreground monitor (the agent is not served); records
 * nothing.
 */
public class NBSApplicationStateMonitor {

    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String name) {
    }

    public void activityStopped(String name) {
    }
}
