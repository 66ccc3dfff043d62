/*
 * Pauses the owner's recorder and then its effects object, checking each for null separately so
 * one missing part still lets the other pause.
 */
package com.tencent.rtmp.ugc.capture;

public final class PauseTask implements Runnable {
    public final UGCCameraRecord owner;

    public PauseTask(UGCCameraRecord owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        do {
            if (UGCCameraRecord.getRecorder(owner) == null) {
                break;
            }
            UGCCameraRecord.getRecorder(owner).pause();
        } while (false);
        do {
            if (UGCCameraRecord.getEffects(owner) == null) {
                break;
            }
            UGCCameraRecord.getEffects(owner).pause();
        } while (false);
    }
}
