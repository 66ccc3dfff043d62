/*
 * Assigns the record listener on the handler thread, so the change is ordered after tasks posted
 * earlier.
 */
package com.tencent.rtmp.ugc.capture;

public final class SetListenerTask implements Runnable {
    public final UgcRecorder owner;
    public final UgcRecorder.RecordListener listener;

    public SetListenerTask(UgcRecorder owner, UgcRecorder.RecordListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        owner.listener = listener;
    }
}
