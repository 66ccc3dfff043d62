/*
 * Posted to stop camera recording: the recorder releases its camera and then stops, after which
 * the effects object stops its microphone and then itself; each part is skipped when its getter
 * returns null.
 */
package com.tencent.rtmp.ugc.capture;

public final class StopTask implements Runnable {
    public final UGCCameraRecord owner;

    public StopTask(UGCCameraRecord owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        do {
            if (UGCCameraRecord.getRecorder(owner) == null) {
                break;
            }
            UGCCameraRecord.getRecorder(owner).releaseCamera();
            UGCCameraRecord.getRecorder(owner).stop();
        } while (false);
        do {
            if (UGCCameraRecord.getEffects(owner) == null) {
                break;
            }
            UGCCameraRecord.getEffects(owner).stopMic();
            UGCCameraRecord.getEffects(owner).stop();
        } while (false);
    }
}
