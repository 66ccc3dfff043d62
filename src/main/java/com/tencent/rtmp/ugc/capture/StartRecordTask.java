/*
 * Resets pause bookkeeping, stamps startTimeUs and clears started so frames skip the key-frame
 * gate. It sets the output paths before starting the muxer, whose constructor opens videoPath.
 */
package com.tencent.rtmp.ugc.capture;

public final class StartRecordTask implements Runnable {
    public final UgcRecorder owner;

    public StartRecordTask(UgcRecorder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        UgcRecorder.resetPauseInterval(owner);
        UgcRecorder.resetPaused(owner);
        owner.startTimeUs = System.nanoTime() / 1000;
        UgcRecorder.setStarted(owner, false);
        UgcRecorder.initOutputPaths(owner);
        UgcRecorder.startMuxer(owner);
    }
}
