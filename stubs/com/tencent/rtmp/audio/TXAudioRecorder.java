/* Stand-in for the old Tencent RTMP SDK (proprietary, not served; see README): the microphone. There is no
 * microphone here: once started it hands silence, in 20 ms buffers of the set format, to its listener. */
package com.tencent.rtmp.audio;

public class TXAudioRecorder {

    public interface RecordListener {
        void onPcm(byte[] pcm);
    }

    private volatile RecordListener listener;
    private int bufferBytes = 48000 * 2 / 50;
    private Thread thread;

    public void setAudioParam(int sampleRate, int channels, int bits) {
        bufferBytes = sampleRate * channels * (bits / 8) / 50;
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        if (thread != null) {
            return;
        }
        thread = new Thread("TXAudioRecorder") {
            @Override
            public void run() {
                while (!isInterrupted()) {
                    RecordListener l = listener;
                    if (l != null) {
                        l.onPcm(new byte[bufferBytes]);
                    }
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        thread.start();
    }

    public synchronized void stop() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }
}
