/*
 * Posted by PlaybackRecorder.resume to resume the audio writer and then the video writer, each
 * checked for null on its own so a missing one doesn't block the other.
 */
package com.tencent.rtmp.ugc.capture;

public final class ResumePlaybackTask implements Runnable {
    public final PlaybackRecorder owner;


    public ResumePlaybackTask(PlaybackRecorder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        do {
            if (PlaybackRecorder.getAudioWriter(owner) == null) {
                break;
            }
            PlaybackRecorder.getAudioWriter(owner).resume();
        } while (false);
        do {
            if (PlaybackRecorder.getVideoWriter(owner) == null) {
                break;
            }
            PlaybackRecorder.getVideoWriter(owner).resume();
        } while (false);
    }
}
