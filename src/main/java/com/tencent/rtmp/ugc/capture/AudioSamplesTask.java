/*
 * Carries one audio slice with its timestamp from PlaybackRecorder.queueAudioSamples and, when
 * run, passes all four values to the audio writer's pushAudio, doing nothing if that writer is
 * null.
 */
package com.tencent.rtmp.ugc.capture;

public final class AudioSamplesTask implements Runnable {
    /**
     * Stores the caller's array reference rather than a copy, so the buffer must not be refilled
     * before run() executes.
     */
    public final byte[] data;
    public final int    offset;
    public final int    size;
    public final long   timestamp;

    public final PlaybackRecorder owner;

    public AudioSamplesTask(PlaybackRecorder owner, byte[] samples, int offset, int size, long ts) {
        this.owner = owner;

        this.data = samples;
        this.offset = offset;
        this.size = size;
        this.timestamp = ts;

    }

    @Override
    public final void run() {
        do {
            if (PlaybackRecorder.getAudioWriter(owner) == null) {
                break;
            }
            PlaybackRecorder.getAudioWriter(owner).pushAudio(data, offset, size, timestamp);
        } while (false);
    }
}
