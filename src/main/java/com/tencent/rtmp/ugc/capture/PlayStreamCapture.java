/*
 * Encodes the played file's raw frames into video on track 0. start builds the encoder for width
 * by height, makes this capture its listener and announces a basic format. pushVideo records the
 * frame's time and feeds the encoder, whose format and frames come back through onFormat and
 * onFrame and go on to the owner. stop detaches and releases the encoder, after which pushes are
 * ignored.
 */
package com.tencent.rtmp.ugc.capture;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.tencent.rtmp.TXRtmpApi;
import com.tencent.rtmp.video.TXVideoSoftEncoder;

import java.nio.ByteBuffer;

/**
 * The played stream's picture for PlaybackRecorder: each frame of the played file (path) is encoded
 * at the given size and handed to the recorder as track 0, at the frame's own time.
 */
public final class PlayStreamCapture extends CaptureBase implements TXRtmpApi.EncoderListener {

    public final String path;
    public final int width;
    public final int height;
    private TXVideoSoftEncoder encoder;
    /**
     * Time of the most recent push; onFrame stamps every encoded frame with it.
     */
    private long frameTimeUs;

    public PlayStreamCapture(Context context, CaptureCallback owner, String path, int width, int height) {
        super(context, owner);
        this.path = path;
        this.width = width;
        this.height = height;
    }

    @Override
    public void start() {
        super.start();
        if (encoder == null) {
            encoder = new TXVideoSoftEncoder();
            encoder.setEncInfo(width, height);
            encoder.setRecorderListener(this);
            dispatchFormat(0, MediaFormat.createVideoFormat("video/avc", width, height));
        }
    }

    @Override
    public void stop() {
        if (encoder != null) {
            // The listener is removed before unInit, so the encoder has none while it is torn
            // down.
            encoder.setRecorderListener(null);
            encoder.unInit();
            encoder = null;
        }
        super.stop();
    }

    public void pushVideo(byte[] data, int size, long timestampUs) {
        TXVideoSoftEncoder e = encoder;
        if (e != null) {
            frameTimeUs = timestampUs;
            // Only the first size bytes go to the encoder.
            e.encode(java.util.Arrays.copyOf(data, size), width, height);
        }
    }

    @Override
    public void onFormat(int trackId, MediaFormat format) {
        // Whatever track the encoder names, its format is dispatched as track 0, after the basic
        // one sent in start.
        dispatchFormat(0, format);
    }

    /** The encoded frame keeps the time of the frame pushed. */
    @Override
    public void onFrame(int trackId, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        info.presentationTimeUs = frameTimeUs;
        dispatchData(0, buffer, info);
    }
}
