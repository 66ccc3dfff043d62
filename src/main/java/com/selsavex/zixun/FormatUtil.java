/*
 * Copies each Format's ˊ field into an int array, writing into reuse when it is given, in which
 * case reuse needs at least formats.length entries.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.Format;

public final class FormatUtil {

    public static int[] getFormatIds(Format[] formats, int[] reuse) {
        int formatCount = formats.length;
        int[] out = reuse == null ? new int[formatCount] : reuse;
        for (int i = 0; i < formatCount; i++) {
            out[i] = formats[i].ˊ;
        }
        return out;
    }
}
