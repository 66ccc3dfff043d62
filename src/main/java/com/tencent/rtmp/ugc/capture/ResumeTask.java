/*
 * Resumes the owner's recorder and then its effects object, in the same order as PauseTask,
 * checking each for null separately.
 */
package com.tencent.rtmp.ugc.capture;

public final class ResumeTask implements Runnable {
    public final UGCCameraRecord owner;

    public ResumeTask(UGCCameraRecord owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        do {
            if (UGCCameraRecord.getRecorder(owner) == null) {
                break;
            }
            UGCCameraRecord.getRecorder(owner).resume();
        } while (false);
        do {
            if (UGCCameraRecord.getEffects(owner) == null) {
                break;
            }
            UGCCameraRecord.getEffects(owner).resume();
        } while (false);
    }
}
