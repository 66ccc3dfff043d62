/*
 * MediaClock whose elapsed time is accumulated plus the time since startedAt while running,
 * converted by the current rate. stop and setRate fold the running interval into accumulated
 * first, so each interval is converted at the rate that applied while it ran.
 */
package com.selsavex.zixun;

public final class Stopwatch implements MediaClock {

    /**
     * 时钟
     */
    public final Clock clock;

    public boolean running;
    public long startedAt;
    public long accumulated;
    public PlaybackParameters rate;

    public Stopwatch(Clock clock) {
        this.clock = clock;
        rate = PlaybackParameters.DEFAULT;
    }

    /**
     * While running, startedAt restarts now so that time before this call is not counted on top of
     * the new value.
     */
    public void setElapsed(long elapsed) {
        this.accumulated = elapsed;
        if (running) {
            startedAt = clock.getElapsedRealtime();
        }
    }

    public void start() {
        if (!running) {
            startedAt = clock.getElapsedRealtime();
            running = true;
        }
    }

    public void stop() {
        if (running) {
            setElapsed(getElapsedTime());
            running = false;
        }
    }

    @Override
    public PlaybackParameters getRate() {
        return rate;
    }

    @Override
    public PlaybackParameters setRate(PlaybackParameters playbackParameters) {
        if (running) {
            // Banks the time so far at the old rate before the new rate takes effect.
            setElapsed(getElapsedTime());
        }
        return rate = playbackParameters;
    }

    @Override
    public long getElapsedTime() {
        long elapsedTimeSincePosReset = accumulated;
        if (running) {
            long timeSinceLastCheckpointUs = clock.getElapsedRealtime() - startedAt;
            // At speed 1.0 the interval goes through RateMath.toMediaTime instead of the rate's
            // own conversion.
            elapsedTimeSincePosReset += rate.speed == 1.0f ? RateMath.toMediaTime(timeSinceLastCheckpointUs) : rate.toMediaTime(timeSinceLastCheckpointUs);
        }
        return elapsedTimeSincePosReset;
    }
}
