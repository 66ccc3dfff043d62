package com.tencent.rtmp.ugc.capture;

/**
 * Runs one second after stop; writers stop before finishRecording so no more samples
 * reach the muxer.
 */
public final class StopPlaybackTask implements Runnable {
    public final PlaybackRecorder owner;
    public final boolean          notify;


    public StopPlaybackTask(PlaybackRecorder owner, boolean notify) {
        this.owner = owner;
        this.notify = notify;
    }

    @Override
    public final void run() {
        PlaybackRecorder.getAudioWriter(owner).stop();
        PlaybackRecorder.getVideoWriter(owner).stop();
        owner.finishRecording(notify);
    }
}
