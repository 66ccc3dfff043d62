/*
 * Records a playing stream: PlayStreamCapture and PlayAudioCapture produce encoded samples, and
 * onFrameData filters them into the muxer and reports progress. Lifecycle changes and incoming raw
 * buffers are wrapped in tasks and handed to postTask instead of calling the writers directly;
 * stop only raises a flag and schedules StopPlaybackTask one second later. The static accessors
 * and reset helpers let those task classes reach the private writer and timestamp fields.
 */
package com.tencent.rtmp.ugc.capture;

import android.content.Context;
import android.media.MediaCodec;

import com.tencent.rtmp.TXLog;

import java.nio.ByteBuffer;

public final class PlaybackRecorder extends UgcRecorder {
    private PlayStreamCapture videoWriter = null;
    private PlayAudioCapture  audioWriter = null;
    /**
     * Time of the first accepted video key frame; 0 means none seen yet, and non-key video frames
     * are dropped until one arrives.
     */
    private long startTimestampUs      = 0;
    /**
     * Latest accepted sample time per track, used while stopping to trim each track to the other's
     * end.
     */
    private long lastVideoTimestampUs  = 0;
    private long lastAudioTimestampUs  = 0;
    /**
     * Set by stop() and cleared by StartPlaybackTask; while true, onFrameData trims trailing
     * samples.
     */
    private boolean stopping           = false;


    public PlaybackRecorder(Context context, String path, int width, int height) {
        super(context);
        videoWriter = new PlayStreamCapture(context.getApplicationContext(), this, path, width, height);
        audioWriter = new PlayAudioCapture(context.getApplicationContext(), this);
    }

    public static PlayAudioCapture getAudioWriter(PlaybackRecorder recorder) {
        return recorder.audioWriter;
    }

    public static PlayStreamCapture getVideoWriter(PlaybackRecorder recorder) {
        return recorder.videoWriter;
    }

    /**
     * Each reset helper zeroes one field for StartPlaybackTask and returns the new value.
     */
    public static long resetStartTimestamp(PlaybackRecorder recorder) {
        recorder.startTimestampUs = 0;
        return 0;
    }

    public static long resetLastVideoTimestamp(PlaybackRecorder recorder) {
        recorder.lastVideoTimestampUs = 0;
        return 0;
    }

    public static long resetLastAudioTimestamp(PlaybackRecorder recorder) {
        recorder.lastAudioTimestampUs = 0;
        return 0;
    }

    public static boolean clearStopping(PlaybackRecorder recorder) {
        recorder.stopping = false;
        return false;
    }

    @Override
    public final void start() {
        TXLog.w("TXUGCPlayRecord", "record: start record play");
        super.start();
        do {
            postTask(new StartPlaybackTask(this));
        } while (false);
    }

    @Override
    public final void pause() {
        // The pause task is posted before the base state changes, whereas resume changes the base
        // state first and then posts.
        do {
            postTask(new PausePlaybackTask(this));
        } while (false);
        super.pause();
    }

    @Override
    public final void resume() {
        super.resume();
        do {
            postTask(new ResumePlaybackTask(this));
        } while (false);
    }

    @Override
    public final void stop(boolean needNotify) {
        TXLog.w("TXUGCPlayRecord", "record: stop record play");
        // Samples keep flowing during the one-second delay, trimmed by onFrameData, before
        // StopPlaybackTask stops the writers and finishes. With no handler nothing is scheduled
        // and only the flag is raised.
        stopping = true;
        do {
            try {
                if (handler == null) break;
                handler.postDelayed(new StopPlaybackTask(this, needNotify), 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (false);
    }

    /**
     * The queue methods wrap the caller's buffer, without copying, in a task for postTask, so the
     * array must not be reused before that task runs.
     */
    public final void queueVideoFrame(byte[] data, int datalen, long pts) {
        postTask(new VideoFrameTask(PlaybackRecorder.this, data, datalen, pts));
    }


    public final void queueAudioChunk(byte[] audioData, int dataOffset, int bytesRead, long ts) {
        postTask(new AudioChunkTask(this, audioData, dataOffset, bytesRead, ts));
    }


    public final void queueAudioSamples(byte[] samples, int offset, int size, long ts) {
        postTask(new AudioSamplesTask(this, samples, offset, size, ts));

    }


    @Override
    public final void onFrameData(int trackId, ByteBuffer buffer, MediaCodec.BufferInfo bi) {
        do {
            // While stopping, a sample newer than the other track's last accepted sample is
            // dropped: with the last audio at 5,000,000 us, a video frame at 5,040,000 us is
            // discarded and one at 4,980,000 us kept.
            if (stopping) {
                if (trackId == 0 && bi.presentationTimeUs > lastAudioTimestampUs) {
                    break;
                }
                if (trackId == 1 && bi.presentationTimeUs > lastVideoTimestampUs) {
                    break;
                }
            }

            // 跳过首个关键帧之前的视频帧
            if (startTimestampUs == 0 && trackId == 0) {
                // Audio is not gated here; video starts at its first key frame, whose time becomes
                // the start mark.
                if ((bi.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
                    startTimestampUs = bi.presentationTimeUs;
                    TXLog.w("TXUGCPlayRecord", "record: data[" + trackId + "] ts " + bi.presentationTimeUs + " set start ts " + startTimestampUs);
                } else {
                    break;
                }
            }

            if (trackId == 0) {
                lastVideoTimestampUs = bi.presentationTimeUs;
            }
            if (trackId == 1) {
                lastAudioTimestampUs = bi.presentationTimeUs;
            }

            // muxer, listener and lastVideoTimeUs come from the base recorder.
            if (muxer != null) {
                muxer.enqueueSample(new MuxerThread.MuxSample(trackId, buffer, bi));
            }
            if (listener != null && trackId == 0) {
                // Progress fires at most once per 200,000 us of video and reports milliseconds:
                // after a report at 1,000,000 us, a frame at 1,150,000 is silent and one at
                // 1,200,000 reports 1200.
                if (bi.presentationTimeUs >= lastVideoTimeUs + 200000) {
                    lastVideoTimeUs = bi.presentationTimeUs;
                    listener.onProgress(bi.presentationTimeUs / 1000);
                }
            }
        } while (false);
    }
}
