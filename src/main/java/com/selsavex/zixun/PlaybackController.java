/*
 * Declares the player controls other code relies on: starting or pausing via play-when-ready,
 * seeking, and reading repeat mode, state, buffered position, duration, current position, window
 * index and timeline, plus a nested listener for player events.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * 播放器的常用控制方法
 *
 */

public interface PlaybackController {

    /**
     * Every callback takes ExoPlayer's own types, so events reach listeners without conversion.
     */
    interface PlaybackListener {
        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(ExoPlaybackException error);

        void onPositionDiscontinuity(int reason);

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

        void onSeekProcessed();
    }

    void setPlayWhenReady(boolean playWhenReady);

    int getRepeatMode();

    /**
     * A seek names a window of the current timeline and a millisecond offset within it.
     */
    void seekTo(int windowIndex, long positionMs);

    int getPlaybackState();

    long getBufferedPosition();

    long getDuration();

    long getCurrentPosition();

    int getCurrentWindowIndex();

    Timeline getCurrentTimeline();
}
