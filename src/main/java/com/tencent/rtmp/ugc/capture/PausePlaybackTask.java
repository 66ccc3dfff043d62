/*
 * Posted by PlaybackRecorder.pause to pause the audio writer and then the video writer; each
 * writer is checked for null on its own, so a missing one doesn't block the other.
 */
package com.tencent.rtmp.ugc.capture;

public final class PausePlaybackTask implements Runnable {
    public final PlaybackRecorder owner;


    public PausePlaybackTask(PlaybackRecorder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        do {
            if (PlaybackRecorder.getAudioWriter(owner) == null) {
                break;
            }
            PlaybackRecorder.getAudioWriter(owner).pause();
        } while (false);
        do {
            if (PlaybackRecorder.getVideoWriter(owner) == null) {
                break;
            }
            PlaybackRecorder.getVideoWriter(owner).pause();
        } while (false);
    }
}
