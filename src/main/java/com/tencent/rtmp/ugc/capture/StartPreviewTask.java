/*
 * Opens the microphone on the effects object before binding the camera preview to the stored view;
 * each step is skipped on its own when its object is null.
 */
package com.tencent.rtmp.ugc.capture;

import com.tencent.rtmp.ui.TXCloudVideoView;

public final class StartPreviewTask implements Runnable {
    public final UGCCameraRecord owner;
    public final TXCloudVideoView view;

    public StartPreviewTask(UGCCameraRecord owner, TXCloudVideoView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void run() {
        do {
            if (UGCCameraRecord.getEffects(owner) == null) {
                break;
            }
            UGCCameraRecord.getEffects(owner).startMic();
        } while (false);
        do {
            if (UGCCameraRecord.getRecorder(owner) == null) {
                break;
            }
            UGCCameraRecord.getRecorder(owner).startPreview(view);
        } while (false);
    }
}
