/*
 * Deferred call that passes the stored flag to the recorder's setFrontCamera, skipping it when
 * UGCCameraRecord.getRecorder returns null.
 */
package com.tencent.rtmp.ugc.capture;

public final class MirrorTask implements Runnable {
    public final UGCCameraRecord owner;
    public final boolean enabled;

    public MirrorTask(UGCCameraRecord owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        do {
            if (UGCCameraRecord.getRecorder(owner) == null) {
                break;
            }
            UGCCameraRecord.getRecorder(owner).setFrontCamera(enabled);
        } while (false);
    }
}
