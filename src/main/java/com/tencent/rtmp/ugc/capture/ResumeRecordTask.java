/*
 * Records resumeStartUs and sets started, which makes UgcRecorder.onFrameData wait for a key frame
 * and account for the paused time.
 */
package com.tencent.rtmp.ugc.capture;

public final class ResumeRecordTask implements Runnable {
    public final UgcRecorder owner;

    public ResumeRecordTask(UgcRecorder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        UgcRecorder.setResumeStartUs(owner, System.nanoTime() / 1000);
        UgcRecorder.setStarted(owner, true);
    }
}
