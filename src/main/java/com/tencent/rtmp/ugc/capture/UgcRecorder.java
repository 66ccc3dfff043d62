/*
 * Receives encoded formats and frames from the capture side, records them into an MP4 file through
 * a MuxerThread, then saves a JPEG cover and reports the result. Control calls and track formats
 * are posted to a private HandlerThread and run in order, while onFrameData runs directly on the
 * calling thread. Timestamps come from System.nanoTime in microseconds, measured from startTimeUs
 * and reduced by the accumulated pause interval. The usual order is construction, start, formats
 * and frames, optional pause and resume pairs, then stop.
 */
package com.tencent.rtmp.ugc.capture;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.rtmp.TXLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UgcRecorder implements CaptureBase.CaptureCallback {

    public interface RecordListener {
        void onProgress(long currentTimeMs);
        void onFinished(int resultCode, String videoPath, String coverPath);
    }

    public static final class RecordConfig {
        public int videoIndex = -1;
        public int audioIndex = -1;
        public int width = 0;
        public int height = 0;
        public int offsetX = 0;
        public int offsetY = 0;
        public Bitmap overlay = null;
        public int overlayX = 0;
        public int overlayY = 0;
        public int overlayWidth = 0;
        public int overlayHeight = 0;
        public Bitmap overlayMask = null;
        public float alpha = 0.5f;
        public boolean enabled = true;
        public boolean flipped = false;
        public boolean smooth = true;
    }

    public Context context;
    public MuxerThread muxer = null;
    private HandlerThread handlerThread = null;
    public Handler handler = null;
    public long startTimeUs = 0;
    public long lastVideoTimeUs = 0;
    public String videoPath = null;
    private String coverPath = null;
    /**
     * paused is set once the first key frame after a resume has added the gap to pauseIntervalUs;
     * PauseRecordTask clears it again.
     */
    private boolean paused;
    private boolean started;
    private long pauseStartUs;
    private long resumeStartUs;
    /**
     * Total microseconds subtracted from every timestamp since start.
     */
    private long pauseIntervalUs;
    public RecordListener listener;

    /**
     * Tasks run one at a time on the handler thread; with no handler the task is silently dropped.
     */
    public final void postTask(Runnable task) {
        try {
            Handler h = handler;
            if (h != null) {
                h.post(task);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start() {
        postTask(new StartRecordTask(this));
    }

    public void resume() {
        postTask(new ResumeRecordTask(this));
    }

    public void pause() {
        postTask(new PauseRecordTask(this));
    }

    public void stop(final boolean saveFile) {
        postTask(new FinishRecordTask(this, saveFile));
    }

    public static long resetPauseInterval(UgcRecorder recorder) {
        recorder.pauseIntervalUs = 0L;
        return 0L;
    }

    public static long setResumeStartUs(UgcRecorder recorder, long value) {
        recorder.resumeStartUs = value;
        return value;
    }

    public static long setPauseStartUs(UgcRecorder recorder, long value) {
        recorder.pauseStartUs = value;
        return value;
    }

    public static boolean resetPaused(UgcRecorder recorder) {
        recorder.paused = false;
        return false;
    }

    public static boolean setStarted(UgcRecorder recorder, boolean value) {
        recorder.started = value;
        return value;
    }

    /**
     * Stops the muxer first, which blocks until the MP4 is finalized, so the file can be read back
     * for its cover frame. An existing cover is replaced by a full-quality JPEG. onFinished
     * reports 0 only when both files exist and -1 otherwise, and only when saveFile is true.
     */
    public final void finishRecording(boolean saveFile) {
        MuxerThread m = muxer;
        if (m != null) {
            m.stopMuxer();
            muxer = null;
        }

        try {
            File videoFile = new File(videoPath);
            if (!videoFile.exists()) {
                TXLog.w("TXUGCRecord", "record: video file is not exists when record finish");
            } else {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoPath);
                Bitmap bitmap = retriever.getFrameAtTime();
                File bitmapFile = new File(coverPath);
                if (bitmapFile.exists()) {
                    bitmapFile.delete();
                }
                FileOutputStream fos = new FileOutputStream(bitmapFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (saveFile && listener != null) {
            try {
                File f1 = new File(videoPath);
                File f2 = new File(coverPath);
                if (f1.exists() && f2.exists()) {
                    listener.onFinished(0, videoPath, coverPath);
                } else {
                    listener.onFinished(-1, videoPath, coverPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the muxer only if none exists; false lets samples queue before both track formats
     * have arrived.
     */
    public void createMuxer() {
        try {
            if (muxer == null) {
                muxer = new MuxerThread(videoPath, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            TXLog.e("TXUGCRecord", "record: start muxier error");
        }
    }

    /**
     * Quits the handler thread when the recorder is collected; quitSafely lets tasks already due
     * finish first.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void finalize() throws Throwable {
        try {
            HandlerThread thread = handlerThread;
            if (thread != null) {
                thread.quitSafely();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Runs on the handler thread via AddTrackTask; formats arriving before start has created the
     * muxer are discarded, and exceptions are swallowed.
     */
    public final void addTrackFormat(final int index, final MediaFormat format) {
        try {
            if (muxer != null) {
                muxer.setTrackFormat(index, format);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onFormatChanged(final int trackId, final MediaFormat format) {
        postTask(new AddTrackTask(this, trackId, format));
    }

    /**
     * Each stamp is now minus startTimeUs minus pauseIntervalUs; with start 1000000, now 5000000
     * and 2500000 paused it gives 1500000 µs. Progress is reported only for accepted video frames.
     */
    @Override
    public void onFrameData(final int type, final ByteBuffer data, final MediaCodec.BufferInfo info) {
        boolean added = false;
        try {
            if (muxer != null) {
                // After a resume, drop frames until a key frame and add the paused time to the offset.
                if (started && !paused) {
                    // Audio from AudioCapture.encodeAudio carries flags 0, so it too is dropped
                    // until a video key frame arrives.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) == 0) {
                        return;
                    }
                    paused = true;
                    // Example: pauseStartUs 1000000 and a key frame at 3500000 add 2500000 to the
                    // interval.
                    pauseIntervalUs += (System.nanoTime() / 1000 - pauseStartUs);
                    TXLog.d("TXUGCRecord", "interval:" + String.valueOf(System.nanoTime() / 1000 - pauseStartUs)
                        + ",mPauseInterval=" + pauseIntervalUs);
                }
                info.presentationTimeUs = System.nanoTime() / 1000 - startTimeUs - pauseIntervalUs;
                added = muxer.enqueueSample(new MuxerThread.MuxSample(type, data, info));
            }
            if (added) {
                RecordListener l = listener;
                // Progress fires at most once per 200000 µs of video time; with lastVideoTimeUs
                // 400000, a frame at 550000 is skipped and one at 600000 reports 600 ms.
                if (l != null && type == 0 && info.presentationTimeUs >= lastVideoTimeUs + 200000L) {
                    lastVideoTimeUs = info.presentationTimeUs;
                    l.onProgress(lastVideoTimeUs / 1000L);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets capture code run work on the handler thread, ordered with the recorder's own tasks.
     */
    @Override
    public final void runOnOwner(Runnable task) {
        postTask(task);
    }

    public final void setListener(final RecordListener l) {
        postTask(new SetListenerTask(this, l));
    }

    /**
     * Creates and starts the MuxerThread, and resets progress so onProgress restarts from zero for
     * the new file.
     */
    public static void startMuxer(UgcRecorder recorder) {
        try {
            recorder.createMuxer();
            recorder.muxer.start();
            recorder.lastVideoTimeUs = 0;
        } catch (Exception e) {
            e.printStackTrace();
            TXLog.e("TXUGCRecord", "record: start muxier error");
        }
    }

    /**
     * Builds matching .mp4 and .jpg paths named TXUGC_ plus a yyyyMMdd_HHmmss stamp, so two starts
     * within one second get the same names. Internal storage is used only when external storage is
     * unmounted and removable, otherwise the app's external Movies directory. Any exception, such
     * as getExternalFilesDir returning null, leaves the previous paths.
     */
    public static void initOutputPaths(UgcRecorder recorder) {
        try {
            long timestamp = System.currentTimeMillis() / 1000L;
            String timeString = String.valueOf(timestamp) + "000";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            Date date = new Date(Long.valueOf(timeString));
            String dateStr = sdf.format(date);
            String basePath;
            String state = Environment.getExternalStorageState();
            if (!Environment.MEDIA_MOUNTED.equals(state) && Environment.isExternalStorageRemovable()) {
                basePath = recorder.context.getFilesDir().getPath();
            } else {
                basePath = recorder.context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getPath();
            }
            String videoName = String.format("TXUGC_%s.mp4", dateStr);
            recorder.videoPath = new File(basePath, videoName).getAbsolutePath();
            String coverName = String.format("TXUGC_%s.jpg", dateStr);
            recorder.coverPath = new File(basePath, coverName).getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the application context and starts the handler thread that runs every posted task.
     */
    public UgcRecorder(Context ctx) {
        this.context = ctx.getApplicationContext();
        handlerThread = new HandlerThread("UGCRecordThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }
}
