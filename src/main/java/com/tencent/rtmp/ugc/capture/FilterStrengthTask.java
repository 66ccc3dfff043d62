/*
 * Deferred call that passes the stored float level to the effects object's setBgmVolume, skipping
 * it when UGCCameraRecord.getEffects returns null.
 */
package com.tencent.rtmp.ugc.capture;

public final class FilterStrengthTask implements Runnable {
    public final UGCCameraRecord owner;
    public final float level;

    public FilterStrengthTask(UGCCameraRecord owner, float level) {
        this.owner = owner;
        this.level = level;
    }

    @Override
    public final void run() {
        do {
            if (UGCCameraRecord.getEffects(owner) == null) {
                break;
            }
            UGCCameraRecord.getEffects(owner).setBgmVolume(level);
        } while (false);
    }
}
