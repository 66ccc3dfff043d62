/* Stand-in for the old Tencent RTMP SDK (proprietary, not served; see README): the software video encoder. It has no
 * codec: each raw frame goes to its listener as a key frame. */
package com.tencent.rtmp.video;

import android.media.MediaCodec;

import com.tencent.rtmp.TXRtmpApi;

import java.nio.ByteBuffer;

public class TXVideoSoftEncoder {

    private TXRtmpApi.VideoFrameListener listener;
    private int width;
    private int height;

    public void setRecorderListener(TXRtmpApi.VideoFrameListener listener) {
        this.listener = listener;
    }

    public void setEncInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void encode(byte[] data, int width, int height) {
        TXRtmpApi.VideoFrameListener l = listener;
        if (l != null) {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            info.set(0, data.length, System.nanoTime() / 1000, MediaCodec.BUFFER_FLAG_KEY_FRAME);
            l.onFrame(0, ByteBuffer.wrap(data), info);
        }
    }

    public void unInit() {
        listener = null;
    }
}
