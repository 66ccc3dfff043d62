/*
 * Static pass-throughs to the media player's DataSourceUtil and Util helpers under other names.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceUtil;
import com.google.android.exoplayer2.util.Util;

/**
 * More of the media player's helpers under the name the bundled player classes call them by; each
 * hands on to the served player.
 */
public final class BuildVersion {

    private BuildVersion() {
    }

    public static void closeQuietly(DataSource dataSource) {
        DataSourceUtil.closeQuietly(dataSource);
    }

    public static long clamp(long value, long min, long max) {
        // Returns value clamped into [min, max].
        return Util.constrainValue(value, min, max);
    }

    public static int binarySearch(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        // On a sorted array, returns the index of the largest element below value, or equal to it
        // when inclusive; stayInBounds turns a not-found -1 into 0.
        return Util.binarySearchFloor(array, value, inclusive, stayInBounds);
    }
}
