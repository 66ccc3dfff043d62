package com.selsavex.zixun;

/**
 * Passes duration, data start and the seek range's first and last frames to BaseSeekMap, and
 * answers position lookups through findPosition. getDurationUs returns the constant -1, whatever
 * duration was passed in.
 */
public final class TimeSeekMap extends BaseSeekMap implements StreamExtractor.SeekMapCallback {

    public TimeSeekMap(long durationUs, long dataStartPosition, SeekRange seekRange) {
        super(
            durationUs, dataStartPosition, seekRange.firstFrame, seekRange.lastFrame);
    }

    // SeekMapCallback implementation.

    @Override
    public long getPosition(long timeUs) {
        return findPosition(timeUs);
    }

    @Override
    public long getDurationUs() {
        return -1L;
    }

}
