/*
 * Receives PCM that the background-music mixer has combined with microphone input and passes it to
 * AudioCapture.encodeAudio for writing and encoding.
 */
package com.tencent.rtmp.ugc.capture;

import com.tencent.rtmp.audio.TXAudioMixer;

public final class MixerPcmListener implements TXAudioMixer.MixListener {
    public final AudioCapture owner;

    public MixerPcmListener(AudioCapture owner) {
        this.owner = owner;
    }

    @Override
    public final void onMixedPcm(byte[] pcm) {
        AudioCapture.encodeAudio(owner, pcm);
    }
}
