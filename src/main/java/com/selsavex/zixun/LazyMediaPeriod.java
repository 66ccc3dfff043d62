/*
 * Stands in for a MediaPeriod that is created later: it records the source, id, allocator and
 * prepare position, and createPeriod builds the real period from the source. prepare may come
 * before or after createPeriod; whichever runs second starts preparing the wrapped period, with
 * this object as its callback, so onPrepared and onContinueLoadingRequested reach the outer
 * callback with the wrapper as source. A prepare-position override replaces the stored position
 * when preparing and once in selectTracks. Most other calls delegate directly and need
 * createPeriod to have run first.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.io.IOException;

public final class LazyMediaPeriod implements MediaPeriod, MediaPeriod.MediaPeriodCallback {
    /**
     * Set by prepare; the wrapped period only receives this object as callback once it is
     * non-null, so the relaying methods can use it.
     */
    public MediaPeriod.MediaPeriodCallback callback;
    public final ItemQueue allocator;
    public boolean hasReportedPrepareError;
    public MediaPeriod mediaPeriod;
    public final MediaSource mediaSource;
    public final MediaSource.MediaPeriodId mediaPeriodId;
    /**
     * ExoPlayer's unset-time value here means no override is pending.
     */
    public long overridePreparePositionUs;
    public PrepareErrorListener prepareErrorListener;
    public long preparePositionUs;

    public interface PrepareErrorListener {
        void onPrepareError(MediaSource.MediaPeriodId mediaPeriodId, IOException exception);
    }

    public LazyMediaPeriod(MediaSource mediaSource, MediaSource.MediaPeriodId id, ItemQueue allocator, long preparePositionUs) {
        this.mediaPeriodId = id;
        this.allocator = allocator;
        this.mediaSource = mediaSource;
        this.preparePositionUs = preparePositionUs;
        this.overridePreparePositionUs = -9223372036854775807L;
    }

    @Override
    public long getNextLoadPositionUs() {
        // Reads mediaPeriod without a null check, so this and the other plain delegating methods
        // require createPeriod to have run.
        return this.mediaPeriod.getNextLoadPositionUs();
    }

    public void createPeriod(MediaSource.MediaPeriodId id) {
        // Example: with an override of 5000000 and a stored position of 0, the period is created
        // and prepared at 5000000.
        long preparePositionUs = getAdjustedPreparePositionUs(this.preparePositionUs);
        this.mediaPeriod = this.mediaSource.createPeriod(id, this.allocator, preparePositionUs);
        // A set callback means prepare already ran, so preparation starts right away; otherwise
        // prepare starts it later.
        if (this.callback != null) {
            this.mediaPeriod.prepare(this, preparePositionUs);
        }
    }

    @Override
    public boolean continueLoading(long positionUs) {
        // Before createPeriod there is nothing to load, so this reports false rather than failing.
        return this.mediaPeriod != null && this.mediaPeriod.continueLoading(positionUs);
    }

    @Override
    public long adjustSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        return this.mediaPeriod.adjustSeekPositionUs(positionUs, seekParameters);
    }

    @Override
    public long getBufferedPositionUs() {
        return this.mediaPeriod.getBufferedPositionUs();
    }

    @Override
    public void discardBuffer(long positionUs) {
        this.mediaPeriod.discardBuffer(positionUs);
    }

    public long getPreparePositionUs() {
        return this.preparePositionUs;
    }

    @Override
    public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        // A pending override replaces the position only when the original prepare position is requested
        if (this.overridePreparePositionUs != -9223372036854775807L && positionUs == this.preparePositionUs) {
            // The override is consumed here, so later selectTracks calls and later prepares use
            // the stored position again.
            positionUs = this.overridePreparePositionUs;
            this.overridePreparePositionUs = -9223372036854775807L;
        }
        return this.mediaPeriod.selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, positionUs);
    }

    @Override
    public void onContinueLoadingRequested(MediaPeriod source) {
        this.callback.onContinueLoadingRequested(this);
    }

    @Override
    public void maybeThrowPrepareError() throws IOException {
        try {
            // Without a wrapped period, any error comes from the source's own info refresh.
            if (this.mediaPeriod != null) {
                this.mediaPeriod.maybeThrowPrepareError();
            } else {
                this.mediaSource.maybeThrowSourceInfoRefreshError();
            }
        } catch (IOException e) {
            // With no listener the error propagates; with one, only the first error is reported
            // and every error, later ones included, is swallowed.
            if (this.prepareErrorListener == null) {
                throw e;
            } else if (!this.hasReportedPrepareError) {
                this.hasReportedPrepareError = true;
                this.prepareErrorListener.onPrepareError(this.mediaPeriodId, e);
            }
        }
    }

    @Override
    public long seekToUs(long positionUs) {
        return this.mediaPeriod.seekToUs(positionUs);
    }

    public final long getAdjustedPreparePositionUs(long preparePositionUs) {
        return this.overridePreparePositionUs != -9223372036854775807L ? this.overridePreparePositionUs : preparePositionUs;
    }

    @Override
    public long readDiscontinuity() {
        return this.mediaPeriod.readDiscontinuity();
    }

    @Override
    public void prepare(MediaPeriod.MediaPeriodCallback callback, long positionUs) {
        // The callback is stored first so a later createPeriod knows to prepare; the positionUs
        // argument is not used, the stored or overridden position is.
        this.callback = callback;
        if (this.mediaPeriod != null) {
            this.mediaPeriod.prepare(this, getAdjustedPreparePositionUs(this.preparePositionUs));
        }
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return this.mediaPeriod.getTrackGroups();
    }

    @Override
    public void onPrepared(MediaPeriod mediaPeriod) {
        // Reports this wrapper, not the inner period, as prepared.
        this.callback.onPrepared(this);
    }

    @Override
    public void discardBufferToPosition(long positionUs, boolean toKeyframe) {
        this.mediaPeriod.discardBufferToPosition(positionUs, toKeyframe);
    }

    public void setPreparePositionOverrideUs(long preparePositionOverrideUs) {
        // Affects the prepare position only if set before preparation starts.
        this.overridePreparePositionUs = preparePositionOverrideUs;
    }

    public void releasePeriod() {
        // Nothing is released if no period was created; mediaPeriod is not cleared afterwards.
        if (this.mediaPeriod != null) {
            this.mediaSource.releasePeriod(this.mediaPeriod);
        }
    }
}
