/* Stand-in for the old Tencent RTMP SDK (proprietary, not served; see README): the AAC encoder. It has no codec:
 * each PCM buffer comes back as the frame, so the muxer gets what the microphone gave. */
package com.tencent.rtmp.audio;

public class TXAudioSoftEncoder {

    private boolean ready;

    public void init(int sampleRate, int channels, int bits) {
        ready = true;
    }

    /** null once unInit ran */
    public byte[] encode(byte[] pcm) {
        return ready ? pcm.clone() : null;
    }

    public void unInit() {
        ready = false;
    }
}
