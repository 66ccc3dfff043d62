/*
 * A holder that cannot be instantiated; binarySearchFloor passes all four arguments unchanged to
 * ExoPlayer's Util and returns its index.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.util.Util;

/**
 * The media player's helpers under the name the bundled player classes call them by; each hands on
 * to the served player's {@link Util}.
 */
public final class StringUtils {

    /**
     * Private, so no instance is ever made.
     */
    private StringUtils() {
    }

    public static int binarySearchFloor(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        return Util.binarySearchFloor(array, value, inclusive, stayInBounds);
    }
}
