/*
 * Turns raw audio chunks into encoded frames on track 1 of the capture owner. start builds the
 * encoder and announces the track's format once, pushAudio encodes each chunk and dispatches it
 * with its time, and stop releases the encoder, after which pushes are dropped.
 */
package com.tencent.rtmp.ugc.capture;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.tencent.rtmp.audio.TXAudioSoftEncoder;

import java.nio.ByteBuffer;

/**
 * The played stream's sound for PlaybackRecorder: its PCM (48 kHz mono, 16-bit) is encoded and
 * handed to the recorder as track 1.
 */
public final class PlayAudioCapture extends CaptureBase {

    private TXAudioSoftEncoder encoder;

    public PlayAudioCapture(Context context, CaptureCallback owner) {
        super(context, owner);
    }

    @Override
    public void start() {
        super.start();
        // A second start with the encoder already built neither rebuilds it nor announces the
        // format again.
        if (encoder == null) {
            encoder = new TXAudioSoftEncoder();
            encoder.init(48000, 1, 16);
            dispatchFormat(1, MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 1));
        }
    }

    @Override
    public void stop() {
        if (encoder != null) {
            encoder.unInit();
            encoder = null;
        }
        super.stop();
    }

    /** A chunk stamped now. */
    public void postAudio(byte[] data, int offset, int size) {
        // nanoTime counts nanoseconds, so dividing by 1000 gives microseconds: 5,000,000,000 ns
        // becomes 5,000,000 us.
        pushAudio(data, offset, size, System.nanoTime() / 1000);
    }

    public void pushAudio(byte[] data, int offset, int size, long timestampUs) {
        // Read once into a local, so a stop that clears the field between the check and the encode
        // cannot cause a null dereference.
        TXAudioSoftEncoder e = encoder;
        // Only size bytes from offset are passed, e.g. offset 10 and size 4 copy indices 10 to 13;
        // a null result dispatches nothing.
        byte[] encoded = e == null ? null : e.encode(java.util.Arrays.copyOfRange(data, offset, offset + size));
        if (encoded != null) {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Offset 0 and the full length cover the whole wrapped array, with flags 0.
            info.set(0, encoded.length, timestampUs, 0);
            dispatchData(1, ByteBuffer.wrap(encoded), info);
        }
    }
}
