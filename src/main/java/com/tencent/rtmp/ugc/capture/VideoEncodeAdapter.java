/*
 * Feeds frame data to CameraCapture's software encoder when one is present, calling setEncInfo
 * first whenever the frame size differs from sink.width and sink.height. Exceptions are swallowed,
 * so a failed frame is simply skipped.
 */
package com.tencent.rtmp.ugc.capture;

import com.tencent.rtmp.TXRtmpApi;

public final class VideoEncodeAdapter implements TXRtmpApi.VideoDataListener {
    public final CameraCapture sink;

    public VideoEncodeAdapter(CameraCapture sink) {
        this.sink = sink;
    }

    @Override
    public final void onEncoded(byte[] data, int width, int height) {
        try {
            if (CameraCapture.getSoftEncoder(sink) != null) {
                if (sink.width != width || sink.height != height) {
                    CameraCapture.getSoftEncoder(sink).setEncInfo(width, height);
                }
                CameraCapture.getSoftEncoder(sink).encode(data, width, height);
            }
        } catch (Exception e) {
        }
    }
}
