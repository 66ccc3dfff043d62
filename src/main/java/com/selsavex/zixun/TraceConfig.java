/*
 * Subclasses supply the name and the switch; log writes a debug line tagged with the name and does
 * not check isEnabled.
 */
package com.selsavex.zixun;

import android.util.Log;

/**
 * A switchable trace: its name, whether it is on, and a log under that name.
 */
public abstract class TraceConfig {

    public abstract String getTraceName();

    public abstract boolean isEnabled();

    public void log(String message) {
        Log.d(getTraceName(), message);
    }
}
