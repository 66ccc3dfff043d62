/*
 * Returns the int array that FormatUtil.getFormatIds computes from the formats and formatIndices
 * arrays.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.Format;

import java.util.List;

public final class TrackSelectionHelper {

    public static int[] selectTracks(Format[] formats,
            List requiredCodecs, Timed[] timeProviders, int[] formatIndices) {

        return FormatUtil.getFormatIds(formats, formatIndices);
    }
}
