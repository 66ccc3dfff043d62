/*
 * Carries one track format onto the recorder's handler thread, where running it hands the track
 * index and format to UgcRecorder.addTrackFormat.
 */
package com.tencent.rtmp.ugc.capture;

import android.media.MediaFormat;

public final class AddTrackTask implements Runnable {
    public final UgcRecorder owner;
    public final int trackIndex;
    public final MediaFormat format;

    public AddTrackTask(UgcRecorder owner, int trackIndex, MediaFormat format) {
        this.owner = owner;
        this.trackIndex = trackIndex;
        this.format = format;
    }

    @Override
    public final void run() {
        owner.addTrackFormat(trackIndex, format);
    }
}
