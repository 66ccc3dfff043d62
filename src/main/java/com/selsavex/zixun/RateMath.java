/*
 * Static, non-instantiable forwarders to ExoPlayer's Util time conversions, where for example
 * usToMs(2500000) gives 2500.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.util.Util;

/**
 * The media player's time conversions under the name the bundled player classes call them by;
 * each hands on to the served player's {@link Util}, which leaves an unset time unset.
 */
public final class RateMath {

    private RateMath() {
    }

    public static long usToMs(long timeUs) {
        return Util.usToMs(timeUs);
    }

    public static long msToUs(long timeMs) {
        return Util.msToUs(timeMs);
    }
}
