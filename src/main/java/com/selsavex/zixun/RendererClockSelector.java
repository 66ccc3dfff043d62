/*
 * Serves playback position and playback parameters from one of two clocks: a Stopwatch this class
 * drives itself, or the MediaClock of one enabled renderer. onRendererEnabled adopts a renderer's
 * clock and onRendererDisabled drops it. While the renderer clock is in use, syncAndGetPositionUs
 * copies its position and rate into the Stopwatch, so reads stay continuous when control falls
 * back to it. Rate changes are reported to the PlaybackParametersListener.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.ExoPlaybackException;

public final class RendererClockSelector implements MediaClock
{
    public Renderer clockRenderer;
    public MediaClock rendererClock;
    public final PlaybackParametersListener listener;
    public final Stopwatch standaloneClock;
    
    public RendererClockSelector(final PlaybackParametersListener listener, final Clock clock) {
        this.listener = listener;
        this.standaloneClock = new Stopwatch(clock);
    }
    
    /**
     * Requires rendererClock to be set. Copying the renderer's position keeps the Stopwatch in
     * step, so a later switch to it resumes from the same point; the listener is called only when
     * the rate differs from the Stopwatch's.
     */
    public final void syncPlaybackParameters() {
        final long positionUs = this.rendererClock.getPositionUs();
        this.standaloneClock.setElapsed(positionUs);
        final PlaybackParameters rate = this.rendererClock.getPlaybackParameters();
        if (!rate.equals(this.standaloneClock.getRate())) {
            this.standaloneClock.setRate(rate);
            this.listener.onPlaybackParametersChanged(rate);
        }
    }
    
    // The renderer's clock is used while that renderer has not ended and is ready or still has stream data to read.
    public final boolean isUsingRendererClock() {
        return this.clockRenderer != null && !this.clockRenderer.isEnded() && (this.clockRenderer.isReady() || !this.clockRenderer.hasReadStreamToEnd());
    }
    
    public void onRendererDisabled(final Renderer renderer) {
        if (renderer == this.clockRenderer) {
            this.rendererClock = null;
            this.clockRenderer = null;
        }
    }
    
    public void onRendererEnabled(final Renderer renderer) throws ExoPlaybackException {
        final MediaClock mediaClock = renderer.getMediaClock();
        // A renderer without a clock, or one whose clock is already held, changes nothing; a
        // second distinct clock is rejected, so at most one renderer clock is held at a time.
        if (mediaClock != null && mediaClock != this.rendererClock) {
            if (this.rendererClock != null) {
                throw ExoPlaybackException.createForUnexpected(new IllegalStateException("Multiple renderer media clocks enabled."));
            }
            this.rendererClock = mediaClock;
            this.clockRenderer = renderer;
            // The new clock first takes the current Stopwatch rate, then the sync reads back the
            // rate it actually reports, notifying the listener if that differs.
            this.rendererClock.setPlaybackParameters(this.standaloneClock.getRate());
            this.syncPlaybackParameters();
        }
    }
    
    @Override
    public PlaybackParameters getPlaybackParameters() {
        return (this.rendererClock != null) ? this.rendererClock.getPlaybackParameters() : this.standaloneClock.getRate();
    }
    
    @Override
    public PlaybackParameters setPlaybackParameters(PlaybackParameters playbackParameters) {
        // The renderer clock may return other parameters than those requested; that returned value
        // is what the Stopwatch stores, the listener receives and the caller gets. The listener is
        // notified even when nothing changed.
        if (this.rendererClock != null) {
            playbackParameters = this.rendererClock.setPlaybackParameters(playbackParameters);
        }
        this.standaloneClock.setRate(playbackParameters);
        this.listener.onPlaybackParametersChanged(playbackParameters);
        return playbackParameters;
    }
    
    @Override
    public long getPositionUs() {
        // Unlike syncAndGetPositionUs, this does not copy the renderer position or rate into the
        // Stopwatch.
        return this.isUsingRendererClock() ? this.rendererClock.getPositionUs() : this.standaloneClock.getElapsedTime();
    }
    
    public void resetPosition(final long elapsed) {
        this.standaloneClock.setElapsed(elapsed);
    }
    
    public void start() {
        this.standaloneClock.start();
    }
    
    public void stop() {
        this.standaloneClock.stop();
    }
    
    public long syncAndGetPositionUs() {
        if (this.isUsingRendererClock()) {
            this.syncPlaybackParameters();
            return this.rendererClock.getPositionUs();
        }
        return this.standaloneClock.getElapsedTime();
    }
    
    public interface PlaybackParametersListener
    {
        void onPlaybackParametersChanged(final PlaybackParameters p0);
    }
}
