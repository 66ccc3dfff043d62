/*
 * Camera recording built from three parts: writer, the UgcRecorder that takes the frames, and two
 * captures built on it, recorder for the camera and effects for the microphone. Setup calls are
 * only queued as tasks on writer, while start, pause, resume and stop also drive writer directly,
 * in a set order around those tasks.
 */
package com.tencent.rtmp.ugc.capture;

import android.content.Context;

import com.tencent.rtmp.ugc.TXRecordCommon;
import com.tencent.rtmp.ugc.TXUGCRecord;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Records the camera and microphone into a short video: the camera (recorder) and the microphone
 * (effects) hand their encoded frames to one UgcRecorder, and every call below runs as a task on
 * that recorder's thread, in the order made.
 */
public class UGCCameraRecord {

    private final UgcRecorder writer;
    private final CameraCapture recorder;
    private final AudioCapture effects;

    public UGCCameraRecord(Context context, UgcRecorder.RecordConfig config) {
        writer = new UgcRecorder(context);
        recorder = new CameraCapture(context, writer, config);
        effects = new AudioCapture(context, writer);
    }

    /**
     * Static accessors for the two captures, for code that holds only the record.
     */
    public static CameraCapture getRecorder(UGCCameraRecord record) {
        return record.recorder;
    }

    public static AudioCapture getEffects(UGCCameraRecord record) {
        return record.effects;
    }

    /** Opens the camera into the view and the microphone. */
    public void startCameraPreview(TXCloudVideoView view) {
        writer.postTask(new StartPreviewTask(this, view));
    }

    /** Releases the camera and the microphone. */
    public void stopCameraPreview() {
        writer.postTask(new StopTask(this));
    }

    /** A new file; the camera and microphone start handing it frames. */
    public void startRecord(UgcRecorder.RecordListener listener) {
        // The listener is set before start, so it is in place for that recording's events.
        writer.setListener(listener);
        writer.start();
        writer.postTask(new ResumeTask(this));
    }

    public void pauseRecord() {
        // The pause task is queued before writer itself pauses; resumeRecord does the reverse,
        // resuming writer before it queues the resume task.
        writer.postTask(new PauseTask(this));
        writer.pause();
    }

    public void resumeRecord() {
        writer.resume();
        writer.postTask(new ResumeTask(this));
    }

    /** The listener hears onFinished with the video and its cover. */
    public void stopRecord() {
        // As in pauseRecord, a queued task pauses the captures before writer is stopped.
        writer.postTask(new PauseTask(this));
        writer.stop(true);
    }

    public void switchCamera(boolean front) {
        // Like the setters below, this only queues a task carrying its argument, so it takes
        // effect when writer runs it, after any task queued earlier.
        writer.postTask(new MirrorTask(this, front));
    }

    public void setPreviewSize(int width, int height) {
        writer.postTask(new PreviewSizeTask(this, width, height));
    }

    public void setBGMVolume(float volume) {
        writer.postTask(new FilterStrengthTask(this, volume));
    }

    public void setBGMNotify(TXRecordCommon.ITXBGMNotify notify) {
        writer.postTask(new BgmNotifyTask(this, notify));
    }

    public void setVideoProcessListener(TXUGCRecord.VideoCustomProcessListener listener) {
        writer.postTask(new CustomProcessListenerTask(this, listener));
    }
}
