package com.networkbench.agent.impl.instrumentation;

/**
 * Stand-in for the NetworkBench APM agent's user-action hook (the agent is not served); records
 * nothing.
 */
public class NBSActionInstrumentation {

    public static void onKeyDownAction(int keyCode, String name) {
    }
}
