/*
 * Extends SelectionBase with a per-period update and a factory for building instances.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.Format;

import java.util.List;

public interface TrackSelection2 extends SelectionBase {

    void setSelectedTrack(DashManifest manifest, int periodIndex);

    public interface Factory {
        /**
         * A factory takes the player context, manifest, period index, adaptation-set indices, an
         * existing TrackSelection, track type, start time, a start-period flag, formats, chunk
         * info and a view callback.
         */
        TrackSelection2 createTrackSelection(PlayerContext playerContext, 
                DashManifest dashManifest, 
                int periodIndex, 
                int[] adaptationSetIndices, 
                TrackSelection trackSelection, 
                int trackType, 
                long startTimeMs, 
                boolean isStartPeriod, 
                List<Format> formatList, 
                ChunkSource.ChunkInfo chunkInfo, 
                ViewCallback callback);
    }
}
