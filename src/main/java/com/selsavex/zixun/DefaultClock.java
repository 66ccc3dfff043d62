/*
 * Clock backed by the device: elapsed time since boot, wall-clock milliseconds, and plain
 * ClockHandlers.
 */
package com.selsavex.zixun;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * The device's clocks.
 */
public class DefaultClock implements Clock {

    @Override
    public long getElapsedRealtime() {
        // Counts from boot, including deep sleep, and does not jump when the user changes the
        // time.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public long getCurrentTimeMs() {
        return System.currentTimeMillis();
    }

    @Override
    public ClockHandler createHandler(Looper looper, Handler.Callback callback) {
        return new ClockHandler(looper, callback);
    }
}
