/*
 * Carries one slice of an audio buffer from PlaybackRecorder.queueAudioChunk and, when run, hands
 * data, offset and size to the audio writer's postAudio, doing nothing if that writer is null.
 */
package com.tencent.rtmp.ugc.capture;

public final class AudioChunkTask implements Runnable {
    /**
     * Holds the caller's array itself, not a copy, so its bytes must stay untouched until the task
     * has run.
     */
    public final byte[] data;
    public final int    offset;
    public final int    size;
    public final long   timestamp;

    public final PlaybackRecorder owner;

    public AudioChunkTask(PlaybackRecorder owner, byte[] samples, int offset, int size, long ts) {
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
            PlaybackRecorder.getAudioWriter(owner).postAudio(data, offset, size);
        } while (false);
    }
}
