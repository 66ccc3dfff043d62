/* Stand-in for the old Tencent RTMP SDK (proprietary, not served; see README): the mixer of microphone and
 * background music. It decodes no music: the microphone's PCM comes out scaled by the mic volume. */
package com.tencent.rtmp.audio;

import com.tencent.rtmp.ugc.TXRecordCommon;

import java.io.File;

public class TXAudioMixer {

    public interface MixListener {
        void onMixedPcm(byte[] pcm);
    }

    private MixListener listener;
    private String bgmPath;
    private float micVolume = 1f;

    public void init(int sampleRate, int channels) {
    }

    public void setMixListener(MixListener listener) {
        this.listener = listener;
    }

    public void setBGMNofify(TXRecordCommon.ITXBGMNotify notify) {
    }

    /** false when there is no such file */
    public boolean playBGM(String path) {
        bgmPath = path != null && new File(path).isFile() ? path : null;
        return bgmPath != null;
    }

    /** whether music was playing */
    public boolean stopBGM() {
        boolean playing = bgmPath != null;
        bgmPath = null;
        return playing;
    }

    public void setBGMVolume(float volume) {
    }

    public void setMicVolume(float volume) {
        micVolume = volume;
    }

    /** 0: no music is decoded here */
    public int getMusicDuration(String path) {
        return 0;
    }

    /** 16-bit little-endian samples, scaled by the mic volume. */
    public void addPcm(byte[] pcm) {
        byte[] out = new byte[pcm.length];
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            int sample = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            sample = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(sample * micVolume)));
            out[i] = (byte) sample;
            out[i + 1] = (byte) (sample >> 8);
        }
        MixListener l = listener;
        if (l != null) {
            l.onMixedPcm(out);
        }
    }
}
