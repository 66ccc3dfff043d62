/*
 * Writes encoded video and audio samples into an MP4 file through MediaMuxer on its own thread.
 * Producers call setTrackFormat for track 0 (video) and any other id (audio). The muxer starts
 * once both tracks are added, because MediaMuxer needs all tracks before start. enqueueSample
 * rebases timestamps to the first video key frame and queues samples in pending. run drains that
 * queue in FIFO order, waiting on lock while the muxer is not started or the queue is empty. After
 * stopMuxer ends the loop, run stops and releases the muxer.
 */
package com.tencent.rtmp.ugc.capture;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;

import com.tencent.rtmp.TXLog;

import java.nio.ByteBuffer;
import java.util.Vector;

public final class MuxerThread extends Thread {
    /**
     * One queued sample; track is the producer's id (0 video, else audio), not a MediaMuxer track
     * index.
     */
    public static final class MuxSample {
        public int track;
        public ByteBuffer buffer;
        public MediaCodec.BufferInfo bufferInfo;

        public MuxSample(int track, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
            this.track = track;
            this.buffer = buffer;
            this.bufferInfo = bufferInfo;
        }
    }

    private MediaMuxer muxer;
    private final Object lock = new Object();
    /**
     * When true, enqueueSample rejects samples until the muxer has started instead of queuing
     * them.
     */
    private boolean waitForStart = false;
    private Vector<MuxSample> pending;
    /**
     * MediaMuxer track indices from addTrack; -1 until the matching format arrives.
     */
    private int videoTrack = -1;
    private int audioTrack = -1;
    private volatile boolean stopRequested = false;
    /**
     * Set by the first accepted video key frame, whose time becomes firstTimeUs, the zero point
     * for all later samples.
     */
    private volatile boolean firstFrameSeen = false;
    private boolean muxerStarted = false;
    private MediaFormat videoFormat;
    private MediaFormat audioFormat;
    private long firstTimeUs = 0;
    private boolean firstVideoWritten = false;
    private boolean firstAudioWritten = false;

    public MuxerThread(String path, boolean waitForStart) {
        super("TXMediaMuxer");
        this.waitForStart = waitForStart;
        this.pending = new Vector<MuxSample>();
        try {
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            TXLog.w("TXMediaMuxer", "record:muxer init muxer sucess " + muxer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the sample is dropped. Before the first accepted frame only video key
     * frames pass, so earlier audio and video starting mid-GOP are discarded. Example: a first key
     * frame at 120000 µs becomes 0; audio at 150000 becomes 30000, and audio at 100000 becomes
     * -20000 and is dropped.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final boolean enqueueSample(MuxSample sample) {
        synchronized (lock) {
            if (waitForStart && !muxerStarted) {
                return false;
            }
        }
        synchronized (pending) {
            if (pending == null) {
                return false;
            }
            if (!firstFrameSeen) {
                if (sample.track != 0) {
                    TXLog.w("TXMediaMuxer", "record:muxer add audio frame when video frame not start");
                    return false;
                }
                if ((sample.bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != MediaCodec.BUFFER_FLAG_KEY_FRAME) {
                    TXLog.w("TXMediaMuxer", "record:muxer add video frame not start from iframe : " + sample.bufferInfo.flags);
                    return false;
                }
                firstFrameSeen = true;
                firstTimeUs = sample.bufferInfo.presentationTimeUs;
                TXLog.w("TXMediaMuxer", "record:muxer add first video frame ts:" + firstTimeUs);
            }
            // Rebasing changes the caller's BufferInfo in place.
            sample.bufferInfo.presentationTimeUs -= firstTimeUs;
            if (sample.bufferInfo.presentationTimeUs < 0) {
                TXLog.d("TXMediaMuxer", "record:muxer add data: " + sample.track + ", " + sample.bufferInfo.presentationTimeUs
                    + ", " + sample.bufferInfo.flags + " error firstTs:" + firstTimeUs);
                return false;
            }
            pending.add(sample);
        }
        // Wakes run, which may be waiting on lock for an empty queue or an unstarted muxer.
        synchronized (lock) {
            lock.notify();
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public final void run() {
        // stopRequested is volatile so the flag set by stopMuxer is seen here; once it is seen the
        // loop ends, and samples still in pending are not written.
        while (!stopRequested) {
            if (!muxerStarted) {
                synchronized (lock) {
                    try {
                        // The state is rechecked under lock so a notify sent between the outer
                        // check and wait is not lost.
                        if (!stopRequested && !muxerStarted) {
                            lock.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                continue;
            }
            if (pending.isEmpty()) {
                synchronized (lock) {
                    try {
                        if (!stopRequested && pending.isEmpty()) {
                            lock.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                continue;
            }

            MuxSample sample;
            synchronized (pending) {
                sample = pending.remove(0);
            }

            if (sample != null) {
                // Maps the producer id to the MediaMuxer index: 0 to videoTrack, anything else to
                // audioTrack.
                int track = sample.track == 0 ? videoTrack : audioTrack;
                try {
                    if (track == videoTrack && !firstVideoWritten) {
                        firstVideoWritten = true;
                        TXLog.w("TXMediaMuxer", "record:muxer write first video data: " + sample.bufferInfo.presentationTimeUs
                            + ", " + sample.bufferInfo.flags + ", size:" + pending.size());
                    }
                    if (track == audioTrack && !firstAudioWritten) {
                        firstAudioWritten = true;
                        TXLog.w("TXMediaMuxer", "record:muxer write first audio data: " + sample.bufferInfo.presentationTimeUs
                            + ", " + sample.bufferInfo.flags + ", size:" + pending.size());
                    }
                    // A failed write is logged and that sample dropped; the loop continues with
                    // the next one.
                    muxer.writeSampleData(track, sample.buffer, sample.bufferInfo);
                } catch (Exception e) {
                    TXLog.w("TXMediaMuxer", "record:muxer write data failed ts: " + sample.bufferInfo.presentationTimeUs
                        + ", track:" + track + ", size:" + pending.size());
                    e.printStackTrace();
                }
            }
        }

        TXLog.w("TXMediaMuxer", "record:muxer stop muxer " + muxer + "when muxer has started " + muxerStarted);
        // MediaMuxer is stopped and released only if it was started; the track and start fields
        // are reset afterwards.
        if (muxer != null && muxerStarted) {
            try {
                muxer.stop();
                TXLog.w("TXMediaMuxer", "record:muxer stop muxer sucess");
            } catch (Exception e) {
                e.printStackTrace();
                TXLog.w("TXMediaMuxer", "record:muxer stop fail");
            }
            try {
                muxer.release();
                TXLog.w("TXMediaMuxer", "record:muxer release muxer sucess");
            } catch (Exception e) {
                TXLog.w("TXMediaMuxer", "record:muxer release muxer fail");
                e.printStackTrace();
            }
        }
        muxerStarted = false;
        muxer = null;
        audioTrack = -1;
        videoTrack = -1;
        firstFrameSeen = false;
    }

    /**
     * Keeps only the first format for each track, so each track is added to MediaMuxer once. When
     * both indices are known, the muxer starts, the first-write log flags reset and run is woken;
     * once started, later calls change nothing.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public final void setTrackFormat(int track, MediaFormat format) {
        if (track == 0) {
            if (videoFormat == null) {
                videoFormat = format;
                synchronized (lock) {
                    if (muxer != null) {
                        videoTrack = muxer.addTrack(format);
                        TXLog.w("TXMediaMuxer", "record:muxer set video mediaformat : " + videoTrack);
                    }
                }
            }
        } else {
            if (audioFormat == null) {
                audioFormat = format;
                synchronized (lock) {
                    if (muxer != null) {
                        audioTrack = muxer.addTrack(format);
                        TXLog.w("TXMediaMuxer", "record:muxer set audio mediaformat : " + audioTrack);
                    }
                }
            }
        }

        synchronized (lock) {
            if (muxerStarted) {
                return;
            }
            try {
                boolean tracksReady = videoTrack >= 0 && audioTrack >= 0;
                if (tracksReady) {
                    muxer.start();
                    muxerStarted = true;
                    firstVideoWritten = false;
                    firstAudioWritten = false;
                    TXLog.w("TXMediaMuxer", "record:muxer start muxer sucess " + muxer);
                    lock.notify();
                }
            } catch (Exception e) {
                TXLog.w("TXMediaMuxer", "record:muxer start muxer fail " + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * Blocks the caller until run has finished, including MediaMuxer stop and release, so the file
     * is complete when this returns.
     */
    public final void stopMuxer() {
        stopRequested = true;
        synchronized (lock) {
            lock.notify();
        }
        try {
            join();
        } catch (Exception ignored) {
        }
    }
}
