/*
 * Runs UgcRecorder.finishRecording on the handler thread; saveOnFinish decides whether the
 * listener receives onFinished with the result.
 */
package com.tencent.rtmp.ugc.capture;

public final class FinishRecordTask implements Runnable {
    public final UgcRecorder owner;
    public final boolean saveOnFinish;

    public FinishRecordTask(UgcRecorder owner, boolean saveOnFinish) {
        this.owner = owner;
        this.saveOnFinish = saveOnFinish;
    }

    @Override
    public final void run() {
        owner.finishRecording(saveOnFinish);
    }
}
