/*
 * Carries one raw video frame from PlaybackRecorder.queueVideoFrame and pushes its bytes, length
 * and timestamp to the video writer when run, doing nothing if that writer is null; the array is
 * held without copying.
 */
package com.tencent.rtmp.ugc.capture;

public final class VideoFrameTask implements Runnable {
    public final byte[] data;
    public final int    size;
    public final long   timestamp;

    public final PlaybackRecorder owner;

    public VideoFrameTask(PlaybackRecorder owner, byte[] data, int size, long ts) {
        this.owner = owner;

        this.data = data;
        this.size = size;
        this.timestamp = ts;
    }

    @Override
    public final void run() {
        do {
            if (PlaybackRecorder.getVideoWriter(owner) == null) {
                break;
            }
            PlaybackRecorder.getVideoWriter(owner).pushVideo(data, size, timestamp);
        } while (false);
    }
}
