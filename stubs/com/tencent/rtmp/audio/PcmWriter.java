/* Stand-in for the old Tencent RTMP SDK (proprietary, not served; see README): the thread that keeps the
 * recorded PCM; it holds it in memory. */
package com.tencent.rtmp.audio;

import java.io.ByteArrayOutputStream;

public class PcmWriter extends Thread {

    private final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
    private volatile boolean stopped;

    public synchronized void writePcm(byte[] data) {
        if (!stopped) {
            pcm.write(data, 0, data.length);
        }
    }

    public void requestStop() {
        stopped = true;
    }
}
