/*
 * Captures 48 kHz mono 16-bit microphone PCM, optionally mixes it with background music, encodes
 * it to AAC in software and passes each frame on through dispatchData as track 1. PCM goes from
 * the recorder through PcmListener. While a mixer exists it goes into the mixer, which returns
 * mixed PCM through MixerPcmListener; otherwise it goes straight to encodeAudio. startMic opens
 * the microphone, start builds the encoder and attaches the PCM listener, stop detaches it, and
 * stopMic closes the microphone.
 */
package com.tencent.rtmp.ugc.capture;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXRtmpApi;
import com.tencent.rtmp.audio.PcmWriter;
import com.tencent.rtmp.audio.TXAudioMixer;
import com.tencent.rtmp.audio.TXAudioRecorder;
import com.tencent.rtmp.audio.TXAudioSoftEncoder;
import com.tencent.rtmp.ugc.TXRecordCommon;

import java.nio.ByteBuffer;

public final class AudioCapture extends CaptureBase {
    private TXAudioRecorder recorder;
    private TXAudioSoftEncoder softEncoder;
    private PcmWriter pcmWriter;
    private TXAudioMixer mixer;
    private TXAudioRecorder.RecordListener pcmListener;
    private TXAudioMixer.MixListener mixListener;
    private TXRtmpApi.EncoderListener encodedSink;
    private TXRecordCommon.ITXBGMNotify bgmNotify;

    public AudioCapture(Context ctx, CaptureBase.CaptureCallback callback) {
        super(ctx, callback);
        this.encodedSink = new AudioEncodedAdapter(this);
        this.pcmListener = new PcmListener(this);
        this.mixListener = new MixerPcmListener(this);
    }

    public static TXAudioMixer getMixer(AudioCapture capture) {
        return capture.mixer;
    }

    /**
     * Pausing stops PCM delivery and the encoder but keeps the microphone open; resume rebuilds
     * them through start.
     */
    @Override
    public final void pause() {
        this.stop();
        super.pause();
    }

    @Override
    public final void resume() {
        this.start();
        super.resume();
    }

    /**
     * The PCM listener is detached first so no callback reaches encodeAudio while the encoder and
     * writer are released. Failures are logged and do not prevent super.stop().
     */
    @Override
    public final void stop() {
        try {
            if (recorder != null) {
                recorder.setRecordListener(null);
            }
            if (softEncoder != null) {
                softEncoder.unInit();
                softEncoder = null;
            }
            if (pcmWriter != null) {
                pcmWriter.requestStop();
                pcmWriter.join();
                pcmWriter = null;
            }
            if (mixer != null) {
                mixer.stopBGM();
                mixer = null;
            }
            TXLog.w("TXMicCapture", "record:capture audio record stop sucess");
        } catch (Exception e) {
            e.printStackTrace();
            TXLog.w("TXMicCapture", "record:capture audio record  stop error");
        }
        super.stop();
    }

    @Override
    public final void start() {
        super.start();
        // The encoder is built only while running is set, and only once until stop clears
        // softEncoder.
        if (running && softEncoder == null) {
            softEncoder = new TXAudioSoftEncoder();
            softEncoder.init(48000, 1, 16);
            int sampleRateIndex = CaptureBase.getSampleRateIndex(48000);
            // AAC AudioSpecificConfig: AAC-LC, sample rate index, one channel
            ByteBuffer spec = ByteBuffer.allocate(2);
            // Two bytes pack 5 bits of object type (2), 4 bits of sample rate index and 4 bits of
            // channel count; with index 3, byte 0 is 0x10|0x01 = 0x11 and byte 1 is 0x80|0x08 =
            // 0x88.
            spec.put(0, (byte) ((1 << 4) | (sampleRateIndex >> 1)));
            spec.put(1, (byte) ((((sampleRateIndex & 1) << 7) | (1 << 3))));
            MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 1);
            format.setInteger("channel-count", 1);
            format.setInteger("sample-rate", 48000);
            format.setByteBuffer("csd-0", spec);
            // Track 1 is the muxer's audio track; the muxer keeps only the first format per track,
            // so a format re-announced by start after a pause is ignored there.
            dispatchFormat(1, format);
            TXLog.w("TXMicCapture", "record:capture mic init soft encoder sucess");
        }
        if (recorder != null) {
            recorder.setRecordListener(pcmListener);
        }
        TXLog.w("TXMicCapture", "record:capture audio record start sucess");
    }

    /**
     * start must run after this for the PCM listener to be attached, since start only sets it on
     * an existing recorder.
     */
    public final void startMic() {
        try {
            recorder = new TXAudioRecorder();
            recorder.setAudioParam(48000, 1, 16);
            recorder.start();
            TXLog.w("TXMicCapture", "record:capture mic start sucess");
        } catch (Exception e) {
            e.printStackTrace();
            TXLog.e("TXMicCapture", "record:capture mic start error");
        }
    }

    public final void stopMic() {
        try {
            if (recorder != null) {
                recorder.stop();
                recorder.setRecordListener(null);
                recorder = null;
            }
            TXLog.w("TXMicCapture", "record:capture mic stop sucess");
        } catch (Exception e) {
            e.printStackTrace();
            TXLog.w("TXMicCapture", "record:capture mic stop error");
        }
    }

    /**
     * Clears the mix listener before stopping so no further mixed PCM arrives; returns false when
     * no mixer exists.
     */
    public final boolean stopBgmMixer() {
        boolean stopped = false;
        if (mixer != null) {
            mixer.setMixListener(null);
            stopped = mixer.stopBGM();
            mixer = null;
        }
        return stopped;
    }

    /**
     * Like setMicVolume, this affects only a live mixer and is not remembered for one created
     * later by playBgm.
     */
    public final void setBgmVolume(float volume) {
        if (mixer != null) {
            mixer.setBGMVolume(volume);
        }
    }

    public final int getMusicDuration(String path) {
        return mixer != null ? mixer.getMusicDuration(path) : 0;
    }

    /**
     * Creates the mixer lazily at the capture format and attaches any notify stored by
     * setBgmNotify; from then on PcmListener routes microphone PCM through it.
     */
    public final boolean playBgm(String path) {
        if (mixer == null) {
            mixer = new TXAudioMixer();
            mixer.init(48000, 1);
            mixer.setMixListener(mixListener);
            if (bgmNotify != null) {
                mixer.setBGMNofify(bgmNotify);
            }
        }
        return mixer != null ? mixer.playBGM(path) : false;
    }

    public final void setBgmNotify(TXRecordCommon.ITXBGMNotify notify) {
        this.bgmNotify = notify;
        if (mixer != null) {
            mixer.setBGMNofify(notify);
        }
    }

    public final void setMicVolume(float volume) {
        if (mixer != null) {
            mixer.setMicVolume(volume);
        }
    }

    /**
     * Each buffer goes to the PCM writer if present and to the encoder; a null result means no AAC
     * frame came out for this input. presentationTimeUs and flags stay zero, and
     * UgcRecorder.onFrameData stamps the time from its own clock.
     */
    public static void encodeAudio(AudioCapture capture, byte[] pcm) {
        PcmWriter writer = capture.pcmWriter;
        if (writer != null) {
            writer.writePcm(pcm);
        }
        TXAudioSoftEncoder encoder = capture.softEncoder;
        if (encoder != null) {
            byte[] encoded = encoder.encode(pcm);
            if (encoded != null) {
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                info.offset = 0;
                info.size = encoded.length;
                capture.dispatchData(1, ByteBuffer.wrap(encoded), info);
            }
        }
    }
}
