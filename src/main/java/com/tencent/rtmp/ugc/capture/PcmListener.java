/*
 * Routes each microphone PCM buffer into the background-music mixer while one exists, whose mixed
 * output returns via MixerPcmListener, otherwise straight to AudioCapture.encodeAudio. Exceptions
 * are printed and that buffer is dropped.
 */
package com.tencent.rtmp.ugc.capture;

import com.tencent.rtmp.audio.TXAudioRecorder;

public final class PcmListener implements TXAudioRecorder.RecordListener {
    public final AudioCapture owner;

    public PcmListener(AudioCapture owner) {
        this.owner = owner;
    }

    @Override
    public final void onPcm(byte[] pcm) {
        try {
            if (AudioCapture.getMixer(owner) != null) {
                AudioCapture.getMixer(owner).addPcm(pcm);
            } else {
                AudioCapture.encodeAudio(owner, pcm);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
