/*
 * Posted by PlaybackRecorder.start: starts the audio writer and then the video writer, zeroes the
 * start mark and both last-sample times, restarts the progress throttle through lastVideoTimeUs,
 * and clears the stopping flag so onFrameData accepts samples again.
 */
package com.tencent.rtmp.ugc.capture;

import com.tencent.liteav.data_report.TXDRApi;
import com.tencent.liteav.data_report.TXDRDef;
import com.tencent.rtmp.TXRtmpApi;

public final class StartPlaybackTask implements Runnable {
    public final PlaybackRecorder owner;


    public StartPlaybackTask(PlaybackRecorder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PlaybackRecorder.getAudioWriter(owner).start();
        PlaybackRecorder.getVideoWriter(owner).start();
        PlaybackRecorder.resetStartTimestamp(owner);
        owner.lastVideoTimeUs = 0;
        PlaybackRecorder.resetLastVideoTimestamp(owner);
        PlaybackRecorder.resetLastAudioTimestamp(owner);
        PlaybackRecorder.clearStopping(owner);

        int[] versions = TXRtmpApi.getSDKVersion();
        String version = "";
        if (versions != null && versions.length >= 4) {
            version = String.format("%d.%d.%d.%d", versions[0], versions[1], versions[2], versions[3]);
        }
        TXDRApi.txReportDAU(owner.context, TXDRDef.DR_DAU_EVENT_ID_UGC_PLAY_RECORD, 0, "", TXDRDef.DR_SDK_ID_RTMPSDK, version);

    }
}
