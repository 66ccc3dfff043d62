/* Stand-in for the old Tencent RTMP SDK (proprietary, not served; see README): the camera and its beauty preview.
 * There is no camera here: once capture and the camera are started it hands the frame listener the
 * video format, then a small key frame per frame interval, until stopped. */
package com.tencent.rtmp.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.SurfaceView;

import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.TXRtmpApi;

import java.nio.ByteBuffer;

public class BeautySurfaceView extends SurfaceView {

    private volatile TXRtmpApi.VideoFrameListener frameListener;
    private CaptureConfig.Params params = new CaptureConfig.Params();
    private boolean capturing;
    private Thread camera;

    public BeautySurfaceView(Context context) {
        super(context);
    }

    public static void updateCameraId() {
    }

    public static void updateBeautyLevel() {
    }

    public static void updateBeautyStyle() {
    }

    public static void updateFilterPath() {
    }

    public void setCaptureParams(CaptureConfig.Params params) {
        this.params = params;
    }

    public void setWatermark(Bitmap watermark) {
    }

    public void setFilterStrength(float strength) {
    }

    public void setMirror(boolean mirror) {
    }

    public void setPreviewWidth(int width) {
    }

    public void setPreviewHeight(int height) {
    }

    public void setVideoFrameListener(TXRtmpApi.VideoFrameListener listener) {
        frameListener = listener;
    }

    public void setVideoCustomProcessListener(TXLivePusher.VideoCustomProcessListener listener) {
    }

    public synchronized void startCapture() {
        capturing = true;
    }

    public synchronized void startCamera(boolean front) {
        if (!capturing || camera != null) {
            return;
        }
        final int width = params.resolution == 0 ? 360 : params.resolution == 2 ? 720 : 540;
        final int height = width * 16 / 9;
        final long frameMs = 1000L / (params.fps > 0 ? params.fps : 20);
        camera = new Thread("BeautySurfaceView") {
            @Override
            public void run() {
                boolean formatSent = false;
                while (!isInterrupted()) {
                    TXRtmpApi.VideoFrameListener l = frameListener;
                    if (l != null) {
                        if (!formatSent) {
                            l.onFormat(0, MediaFormat.createVideoFormat("video/avc", width, height));
                            formatSent = true;
                        }
                        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                        info.set(0, 1024, System.nanoTime() / 1000, MediaCodec.BUFFER_FLAG_KEY_FRAME);
                        l.onFrame(0, ByteBuffer.allocate(1024), info);
                    }
                    try {
                        Thread.sleep(frameMs);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        camera.start();
    }

    public synchronized void stopCamera() {
        if (camera != null) {
            camera.interrupt();
            camera = null;
        }
    }

    public void stopPreview() {
        stopCamera();
    }

    public synchronized void stopCapture() {
        capturing = false;
        stopCamera();
    }

    public void release() {
        stopCapture();
    }
}
