/*
 * Clears paused and records pauseStartUs in microseconds; UgcRecorder.onFrameData later subtracts
 * the time since then from timestamps.
 */
package com.tencent.rtmp.ugc.capture;

public final class PauseRecordTask implements Runnable {
    public final UgcRecorder owner;

    public PauseRecordTask(UgcRecorder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        UgcRecorder.resetPaused(owner);
        UgcRecorder.setPauseStartUs(owner, System.nanoTime() / 1000);
    }
}
