/*
 * Deferred setter that passes the stored custom texture-processing listener, possibly null, to the
 * owner's recorder when run, skipping it whenever UGCCameraRecord.getRecorder returns null.
 */
package com.tencent.rtmp.ugc.capture;

import com.tencent.rtmp.ugc.TXUGCRecord;

public final class CustomProcessListenerTask implements Runnable {
    public final UGCCameraRecord owner;
    public final TXUGCRecord.VideoCustomProcessListener listener;

    public CustomProcessListenerTask(UGCCameraRecord owner, TXUGCRecord.VideoCustomProcessListener videoCustomProcessListener) {
        this.owner = owner;
        listener = videoCustomProcessListener;
    }

    @Override
    public final void run() {
        do {
            if (UGCCameraRecord.getRecorder(owner) == null) {
                break;
            }
            UGCCameraRecord.getRecorder(owner).setCustomProcessListener(listener);
        } while (false);
    }
}
