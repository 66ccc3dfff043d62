/*
 * Holds one shared trace config whose name is fixed and which always reports itself disabled.
 */
package com.selsavex.zixun;

public class FullTraceMonitor extends TraceConfig {


    public static FullTraceMonitor instance  = new FullTraceMonitor();

    public static FullTraceMonitor getInstance() {
        return instance;
    }


    @Override
    public String getTraceName() {
        return "mtj.fulltrace";
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
