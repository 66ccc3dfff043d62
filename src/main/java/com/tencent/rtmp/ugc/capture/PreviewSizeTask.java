/*
 * Deferred call that passes the stored width and height to the recorder's setPreviewSize, skipping
 * it when UGCCameraRecord.getRecorder returns null.
 */
package com.tencent.rtmp.ugc.capture;

public final class PreviewSizeTask implements Runnable {
    public final UGCCameraRecord owner;

    public final int width;

    public final int height;

    public PreviewSizeTask(UGCCameraRecord owner, int width2, int height2) {
        this.owner = owner;
        width = width2;
        height = height2;
    }

    @Override
    public final void run() {
        do {
            if (UGCCameraRecord.getRecorder(owner) == null) {
                break;
            }
            UGCCameraRecord.getRecorder(owner).setPreviewSize(width, height);
        } while (false);
    }
}
