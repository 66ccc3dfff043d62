package com.networkbench.agent.impl.instrumentation;

/**
 * Stand-in for the NetworkBench APM agent's trace engine (the agent is not served); records
 * nothing.
 */
public class NBSTraceEngine {

    public static void startTracing(String name) {
    }
}
