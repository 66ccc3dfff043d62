/* Stand-in for the old Tencent RTMP SDK (proprietary, not served; see README): its version and the listeners that take encoded frames. */
package com.tencent.rtmp;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public class TXRtmpApi {

    /** The stand-in's own version: major, minor, patch, build. */
    public static int[] getSDKVersion() {
        return new int[]{1, 0, 0, 0};
    }

    /** Takes a track's format once, then its encoded frames. */
    public interface VideoFrameListener {
        void onFormat(int trackId, MediaFormat format);

        void onFrame(int trackId, ByteBuffer buffer, MediaCodec.BufferInfo info);
    }

    public interface EncoderListener extends VideoFrameListener {
    }

    /** Takes raw frames to encode. */
    public interface VideoEncodeListener {
        void onEncoded(byte[] data, int width, int height);
    }

    public interface VideoDataListener extends VideoEncodeListener {
    }
}
