/*
 * Provides the wall-clock microsecond helpers used for event times.
 */
package com.welvilio.agent.time;

import android.os.SystemClock;

/**
 * 事件时间（微秒，墙上时钟）。负数记的是开机时钟的微秒数，补齐时换成墙上时间
 */
public final class TimeUtils {

    public static long getTimestamp() {
        return System.currentTimeMillis() * 1000L;
    }

    public static long toTimestamp(long eventTime) {
        if (eventTime >= 0) {
            return eventTime;
        }
        // Example: an eventTime of -5,000,000 with the boot clock now at 8,000,000 means the event
        // was 3,000,000 µs ago, so the result is now minus that.
        return getTimestamp() - (SystemClock.elapsedRealtimeNanos() / 1000L + eventTime);
    }
}
