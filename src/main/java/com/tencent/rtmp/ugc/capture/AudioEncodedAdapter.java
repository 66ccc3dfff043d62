/*
 * Adapts an encoder listener to AudioCapture, forwarding every format and frame as track 1
 * whatever trackId the encoder reports.
 */
package com.tencent.rtmp.ugc.capture;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.tencent.rtmp.TXRtmpApi;

import java.nio.ByteBuffer;

public final class AudioEncodedAdapter implements TXRtmpApi.EncoderListener {
    public final AudioCapture owner;

    public AudioEncodedAdapter(AudioCapture owner) {
        this.owner = owner;
    }

    @Override
    public final void onFormat(int trackId, MediaFormat format) {
        owner.dispatchFormat(1, format);
    }

    /**
     * BufferInfo is copied so the recorder can rewrite presentationTimeUs without touching the
     * encoder's object; the buffer is passed on as is.
     */
    @Override
    public final void onFrame(int trackId, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        MediaCodec.BufferInfo copy = new MediaCodec.BufferInfo();
        copy.set(info.offset, info.size, info.presentationTimeUs, info.flags);
        owner.dispatchData(1, buffer, copy);
    }
}
