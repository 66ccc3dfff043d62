/*
 * Base for items with a start time in microseconds; the constructor stores it, then calls the
 * overridable onInit hook.
 */
package com.selsavex.zixun;

public abstract class AbstractTimedRange implements Timed {

    public final long startTimeUs;

    public AbstractTimedRange(long startTimeUs, long durationUs) {
        this.startTimeUs = startTimeUs;
        onInit();
    }

    public void onInit() {
    }
}
