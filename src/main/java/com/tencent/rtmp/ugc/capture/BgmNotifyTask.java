/*
 * Deferred call that installs the stored background-music notify callback on the owner's effects
 * object when run, skipping it whenever UGCCameraRecord.getEffects returns null.
 */
package com.tencent.rtmp.ugc.capture;

import com.tencent.rtmp.ugc.TXRecordCommon;

public final class BgmNotifyTask implements Runnable {
    public final UGCCameraRecord owner;
    public final TXRecordCommon.ITXBGMNotify notify;

    public BgmNotifyTask(UGCCameraRecord owner, TXRecordCommon.ITXBGMNotify notify) {
        this.owner = owner;
        this.notify = notify;
    }

    @Override
    public final void run() {
        do {
            if (UGCCameraRecord.getEffects(owner) == null) {
                break;
            }
            UGCCameraRecord.getEffects(owner).setBgmNotify(notify);
        } while (false);
    }
}
