/*
 * Maps between byte offsets and playback times for MPEG audio, using reference points built from
 * an ID3 MLLT frame. create sums the frame's steps into two parallel arrays. getTimeUs and
 * getSeekPoints both interpolate linearly between neighbouring points, in opposite directions, and
 * convert between milliseconds and microseconds at the edges.
 */
package com.selsavex.zixun;

import android.util.Pair;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.metadata.id3.MlltFrame;

public final class MlltSeekMap implements MpegAudioReader.SeekMapSource {

    /**
     * create fills this with byte offsets, starting at the first frame's position.
     */
    public final long[] timesUs;
    /**
     * create fills this with times in milliseconds, starting at 0; the last entry sets durationUs.
     */
    public final long[] positions;
    public final long durationUs;

    public MlltSeekMap(long[] timesUs, long[] positions) {
        this.timesUs = timesUs;
        this.positions = positions;
        durationUs = RateMath.msToUs(positions[positions.length - 1]);
    }

    /**
     * Constructs MlltSeekMap from frame contents.
     *
     * @param firstFramePositionUs The position of the first frame in the MPEG audio file.
     * @param mlltFrame MLLT frame of the MPEG audio container.
     * @return Constructed MlltSeekMap.
     */
    public static MlltSeekMap create(long firstFramePositionUs, MlltFrame mlltFrame) {
        int referencesCount = mlltFrame.bytesDeviations.length + 1;
        long[] timesUs = new long[referencesCount];
        long[] positions = new long[referencesCount];
        timesUs[0] = firstFramePositionUs;
        positions[0] = 0;
        // Each step adds the reference spacing plus its deviation. For example, start 500, 400
        // bytes and 26 ms between references, byte deviations {10, -5} and ms deviations {0, 1}
        // give {500, 910, 1305} and {0, 26, 53}.
        for (int index = 1; index <= referencesCount - 1; index++) {
            // MlltFrame deltas are relative to the last defined step.
            timesUs[index] = timesUs[index - 1] + (mlltFrame.bytesBetweenReference + mlltFrame.bytesDeviations[index - 1]);
            positions[index] =
                    positions[index - 1] + (mlltFrame.millisecondsBetweenReference + mlltFrame.millisecondsDeviations[index - 1]);
        }

        return new MlltSeekMap(timesUs, positions);
    }

    @Override
    public long getTimeUs(final long position) {
        // Looks up the byte offset among timesUs and interpolates the millisecond value from
        // positions.
        long timeMs = (long) interpolatePosition(position, timesUs, positions).second;
        return RateMath.msToUs(timeMs);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // Clamping to the range 0 to durationUs keeps the lookup inside the table's time range.
        long clampedSeekTimeUs = BuildVersion.clamp(timeUs, 0, durationUs);
        long clampedSeekTimeMs = RateMath.usToMs(clampedSeekTimeUs);
        Pair<Long, Long> association =
                interpolatePosition(clampedSeekTimeMs, positions, timesUs);
        long timeUsAtPosition = RateMath.msToUs(association.first);
        long byteOffsetAtPosition = association.second;
        return new SeekMap.SeekPoints(new SeekPoint(timeUsAtPosition, byteOffsetAtPosition));
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public long getDataEnd() {
        return -1L;
    }

    /**
     * Returns targetY paired with the value linearly interpolated from yPoints at the place of
     * targetY within xPoints.
     */
    private static Pair<Long, Long> interpolatePosition(
            long targetY, long[] xPoints, long[] yPoints) {
        // The index comes from BuildVersion.binarySearch with the inclusive and stay-in-bounds
        // options set.
        int preceedingIndex = BuildVersion.binarySearch(xPoints, targetY, /* inclusive= */ true, /* stayInBounds= */ true);
        long lowerX = xPoints[preceedingIndex];
        long lowerY = yPoints[preceedingIndex];
        // The last point has no upper neighbour, so that point itself is returned, with lowerX
        // rather than targetY as the first value.
        if (preceedingIndex + 1 == xPoints.length) {
            return Pair.create(lowerX, lowerY);
        }
        long higherX = xPoints[preceedingIndex + 1];
        // Equal neighbours would divide by zero, so they take proportion 0. For example, xPoints
        // {0, 1000}, yPoints {100, 5100} and target 250 give 0.25, and 0.25 × 5000 + 100 = 1350.
        double proportion = (higherX == lowerX) ? 0.0 : ((double) targetY - lowerX) / (higherX - lowerX);
        return Pair.create(targetY, (long) (proportion * (yPoints[preceedingIndex + 1] - lowerY)) + lowerY);
    }

}
