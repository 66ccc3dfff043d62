/*
 * Passes encoder output to CameraCapture, keeping the encoder's trackId for both formats and
 * frames.
 */
package com.tencent.rtmp.ugc.capture;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.tencent.rtmp.TXRtmpApi;

import java.nio.ByteBuffer;

public final class VideoFrameAdapter implements TXRtmpApi.EncoderListener {
    public final CameraCapture sink;

    public VideoFrameAdapter(CameraCapture sink) {
        this.sink = sink;
    }

    @Override
    public final void onFormat(int trackId, MediaFormat format) {
        sink.dispatchFormat(trackId, format);
    }

    /**
     * BufferInfo is copied so UgcRecorder.onFrameData and the muxer can rewrite presentationTimeUs
     * without altering the encoder's object; the buffer itself is passed on unchanged.
     */
    @Override
    public final void onFrame(int trackId, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        MediaCodec.BufferInfo copy = new MediaCodec.BufferInfo();
        copy.set(info.offset, info.size, info.presentationTimeUs, info.flags);
        sink.dispatchData(trackId, buffer, copy);
    }
}
