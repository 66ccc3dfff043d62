/*
 * Maps playback times to byte offsets for a stream split into chunks, given parallel per-chunk
 * arrays of sizes, byte offsets, durations and start times. A seek finds the chunk found by
 * indexForTimeUs for the requested time and returns its start. When the time falls strictly inside
 * a chunk that is not the last, the following chunk's start is returned as well. The total
 * duration is the last chunk's start time plus its duration, or 0 with no chunks.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;

import java.util.Arrays;

public final class ChunkIndexSeekMap implements SeekMap {
    public final int[] sizes;
    public final long[] offsets;
    public final long[] durationsUs;
    public final long[] timesUs;
    public final long durationUs;
    public final int length;

    public ChunkIndexSeekMap(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        // length is taken from sizes, and the other arrays are read with the same indices, so all
        // four must be at least this long.
        this.length = this.sizes.length;
        if (this.length > 0) {
            // Example: with timesUs {0, 2000000} and durationsUs {2000000, 1500000}, durationUs =
            // 1500000 + 2000000 = 3500000.
            this.durationUs = this.durationsUs[this.length - 1] + this.timesUs[this.length - 1];
        } else {
            this.durationUs = 0;
        }

    }

    @Override
    public String toString() {
        return "ChunkIndex(length=" + this.length + ", sizes=" + Arrays.toString(this.sizes) + ", offsets=" + Arrays.toString(this.offsets) + ", timeUs=" + Arrays.toString(this.timesUs) + ", durationsUs=" + Arrays.toString(this.durationsUs) + ")";
    }

    public int indexForTimeUs(long timeUs) {
        // getSeekPoints indexes the arrays directly with this result, so it must be a valid chunk
        // index for any time passed in.
        return StringUtils.binarySearchFloor(this.timesUs, timeUs, true, true);
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        int chunkIndex = this.indexForTimeUs(timeUs);
        SeekPoint seekPoint = new SeekPoint(this.timesUs[chunkIndex], this.offsets[chunkIndex]);
        // A time past the chunk start, with a later chunk available, is bracketed by two points;
        // an exact hit or the final chunk gives one point.
        if (seekPoint.timeUs < timeUs && chunkIndex != this.length - 1) {
            ++chunkIndex;
            SeekPoint nextSeekPoint = new SeekPoint(this.timesUs[chunkIndex], this.offsets[chunkIndex]);
            return new SeekMap.SeekPoints(seekPoint, nextSeekPoint);
        } else {
            return new SeekMap.SeekPoints(seekPoint);
        }
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }
}
