/*
 * Abstract media chunk on top of ExoPlayer's Chunk. It fixes the data type to 1, passes
 * trackFormat to Preconditions.checkNotNull, and keeps the chunkIndex argument in the field
 * endTimeUs so that a following index can be derived. Subclasses report when their load has
 * completed.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import com.google.android.exoplayer2.Format;

public abstract class BaseChunk extends Chunk {

    public final long endTimeUs;

    public BaseChunk(
            DataSource dataSource,
            DataSpec dataSpec,
            Format trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            long startTimeUs,
            long endTimeUs,
            long chunkIndex) {
        super(
                dataSource,
                dataSpec,
                1, // media data type
                trackFormat,
                trackSelectionReason,
                trackSelectionData,
                startTimeUs,
                endTimeUs);

        Preconditions.checkNotNull(trackFormat);
        this.endTimeUs = chunkIndex;
    }

    public long getNextChunkIndex() {
        // A stored -1 marks an unknown index and is returned as -1. Any other value advances by
        // one, for example 41 gives 42.
        return endTimeUs != -1L ? (endTimeUs + 1) : -1L;
    }

    public abstract boolean isLoadCompleted();
}
