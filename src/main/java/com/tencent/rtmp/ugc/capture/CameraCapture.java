/*
 * Drives camera capture for recording: the constructor turns the record config's preset into
 * output size, bitrate and frame rate, startPreview binds a BeautySurfaceView from the given
 * TXCloudVideoView and pushes the stored settings to it, and start/stop attach and detach the
 * frame listener. Each setter writes its value into config or a field first and forwards it only
 * when a camera view is bound, so most settings made earlier are applied by the next startPreview.
 * As a VideoCustomProcessListener, the class sits between the view and the user's texture
 * listener.
 */
package com.tencent.rtmp.ugc.capture;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXRtmpApi;
import com.tencent.rtmp.ugc.TXUGCRecord;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.rtmp.video.BeautySurfaceView;
import com.tencent.rtmp.video.CaptureConfig;
import com.tencent.rtmp.video.TXVideoSoftEncoder;

/**
 *
 * 摄像头采集类
 *
 */
public final class CameraCapture extends CaptureBase implements TXLivePusher.VideoCustomProcessListener {

    /**
     * Bound only by startPreview and cleared by releaseCamera; while null, start, stop and every
     * setter skip the camera calls.
     */
    private BeautySurfaceView     cameraDevice = null;
    /**
     * Released and set to null in stop(); getSoftEncoder exposes it to other classes in the
     * package.
     */
    private TXVideoSoftEncoder          softEncoder = null;
    /**
     * Created once in the constructor and re-attached on each start and camera switch, so the same
     * adapter is used across restarts.
     */
    private TXRtmpApi.VideoFrameListener          rtmpListener;
    private TXRtmpApi.VideoEncodeListener              rtmpEventHandler;

    /**
     * Empty by default; startPreview copies it into the capture params whenever it is non-null,
     * empty string included.
     */
    public String cameraId = "";
    public int width;
    public int height;
    public String filterPath = null;
    private Bitmap cachedBitmap = null;

    public UgcRecorder.RecordConfig config;

    public TXUGCRecord.VideoCustomProcessListener customProcessListener;

    /**
     * Tears the camera down through stop(), which leaves running and paused false, then marks the
     * module paused, so the end state is running false and paused true.
     */
    @Override
    public final void pause() {
        stop();
        super.pause();
    }

    /**
     * Restarts capture via start(), which sets running and clears paused; super.resume() then
     * keeps paused false.
     */
    @Override
    public final void resume() {
        start();
        super.resume();
    }

    /**
     * Mutates the passed config in place, so the caller sees any preset-derived values after
     * construction.
     */
    public CameraCapture(Context context, CaptureCallback owner, UgcRecorder.RecordConfig config) {
        super(context, owner);
        rtmpListener = new VideoFrameAdapter(this);
        rtmpEventHandler = new VideoEncodeAdapter(this);

        this.config = config;

        width  = 540;
        height = 960;

        // A non-negative videoIndex is a preset that overwrites config: it picks the resolution
        // index stored in config.audioIndex, the output size, config.height (logged and used as
        // bitrate) and config.width (logged and used as fps, forced to 20). For example,
        // videoIndex 2 gives index 2, 720x1280, bitrate 2400 and 20 fps; any preset above 2 falls
        // back to index 1, 540x960 and 1800.
        if (config.videoIndex >= 0) {
            switch (config.videoIndex) {
                case 0:
                    config.audioIndex = 0;
                    width  = 360;
                    height = 640;
                    config.height = 600;
                    break;
                case 1:
                    config.audioIndex = 1;
                    width  = 540;
                    height = 960;
                    config.height = 1800;
                    break;
                case 2:
                    config.audioIndex = 2;
                    width  = 720;
                    height = 1280;
                    config.height = 2400;
                    break;
                default:
                    config.audioIndex = 1;
                    width  = 540;
                    height = 960;
                    config.height = 1800;
                    break;
            }
            config.width = 20;
        } else {
            // Without a preset, audioIndex alone picks the size and the caller's bitrate and fps
            // are kept: 0 gives 360x640, 2 gives 720x1280, anything else 540x960.
            switch (config.audioIndex) {
                case 0:
                    width  = 360;
                    height = 640;
                    break;
                case 1:
                    width  = 540;
                    height = 960;
                    break;
                case 2:
                    width  = 720;
                    height = 1280;
                    break;
                default:
                    width  = 540;
                    height = 960;
                    break;
            }
        }

        TXLog.w("TXCameraCapture", "record:camera init record param, width:" + width + ",height:" + height + ",bitrate:" + config.height
                + ",fps:" + config.width);
    }

    /**
     * Static accessor so other classes in the package can reach the private encoder; it returns
     * null after stop().
     */
    public static TXVideoSoftEncoder getSoftEncoder(CameraCapture capture) {
        return capture.softEncoder;
    }

    /**
     * Before startPreview has bound a view this only sets the base flags; otherwise it re-attaches
     * the frame listener, starts capture and opens the camera facing chosen by config.enabled.
     */
    @Override
    public final void start() {
        super.start();
        do {
            if (null == cameraDevice) break;
            cameraDevice.setVideoFrameListener(rtmpListener);
            cameraDevice.startCapture();
            cameraDevice.startCamera(config.enabled);
        } while (false);
        TXLog.w("TXCameraCapture", "record:capture camera start sucess");
    }

    @Override
    public final void stop() {
        // The frame listener is removed before preview and capture stop so the teardown gets no
        // new frames; any exception is logged and swallowed so super.stop() still resets the
        // flags.
        try {
            if (null != cameraDevice) {
                cameraDevice.setVideoFrameListener((TXRtmpApi.VideoFrameListener) null);
                cameraDevice.stopPreview();
                cameraDevice.stopCapture();
            }
            if (null != softEncoder) {
                softEncoder.setRecorderListener(null);
                softEncoder.unInit();
                softEncoder = null;
            }

            TXLog.w("TXCameraCapture", "record:capture camera stop sucess");
        } catch (Exception e) {
            e.printStackTrace();
            TXLog.e("TXCameraCapture", "record:capture camera stop error");
        }
        super.stop();
    }

    /**
     * Releases the view's camera and drops the reference, after which start, stop and the setters
     * no longer reach the camera until startPreview binds a view again.
     */
    public final void releaseCamera() {
        if (null != cameraDevice) {
            cameraDevice.release();
        }

        cameraDevice = null;
    }

    /**
     * Stores the facing in config.enabled and, with a bound view, restarts the camera: stop it,
     * re-attach the listener, start capture, then open the camera with the new facing.
     */
    public final void setFrontCamera(boolean front) {
        config.enabled = front;

        do {
            if (null == cameraDevice) break;
            cameraDevice.stopCamera();
            cameraDevice.setVideoFrameListener(rtmpListener);
            cameraDevice.startCapture();
            cameraDevice.startCamera(config.enabled);
        } while (false);
    }

    /**
     * Builds capture params from config: resolution from config.audioIndex, fps from config.width,
     * bitrate from config.height, preview size from overlayX/overlayY, plus mirror, smoothing and
     * overlay offsets. A null view is only logged and leaves cameraDevice as it was.
     */
    public final void startPreview(TXCloudVideoView cloudVideoView) {
        do {
            if (null == cloudVideoView) {
                TXLog.e("TXCameraCapture", "startCameraPreview error when view is null");
                break;
            }
            cloudVideoView.setUseBeautyView(true);
            cameraDevice = cloudVideoView.getBeautySurfaceView();
            TXCloudVideoView cloudView = cloudVideoView;
            CaptureConfig.Params params = new CaptureConfig.Params();
            params.enableCapture = true;
            params.enablePreview = true;
            params.videoView = cloudView;
            params.resolution = config.audioIndex;

            params.cameraOptions.frontCamera = config.enabled;

            params.frontCamera = config.enabled;

            params.overlay = config.overlay;
            params.offsetX = config.offsetX;
            params.offsetY = config.offsetY;

            CaptureConfig.CameraOptions dr = params.cameraOptions;

            // Configured for local recording: pushing is off, recording is on and video is
            // included.
            params.audioOnly = false;
            params.enablePush = false;

            dr.mirror = config.flipped;

            dr.mode = 1;

            params.encodeMode = 3;
            params.fps = config.width;
            params.bitrate = config.height;

            params.enableRecord = true;


            params.smooth = config.smooth;

            if (null != cameraId) params.cameraId = cameraId;
            params.previewWidth = config.overlayX;
            params.previewHeight = config.overlayY;

            // Watermark and filter strength are applied on the view after setCaptureParams rather
            // than through the params object.
            cameraDevice.setCaptureParams(params);
            cameraDevice.setWatermark(config.overlayMask);
            cameraDevice.setFilterStrength(config.alpha);
        } while (false);
    }


    /**
     * This setter and those for beauty level, beauty style and filter path only store the value
     * here and, when a view is bound, call a static BeautySurfaceView update hook that takes no
     * argument.
     */
    public final void setCameraId(String cameraId) {
        this.cameraId = cameraId;
        do {
            if (null == cameraDevice) break;
            BeautySurfaceView.updateCameraId();
        } while (false);
    }


    public final void setWatermark(Bitmap watermark) {
        config.overlayMask = watermark;

        do {
            if (null == cameraDevice) break;
            cameraDevice.setWatermark(watermark);
        } while (false);
    }



    public final void setBeautyLevel(int level) {
        // Beauty level is kept in config.overlayWidth.
        config.overlayWidth = level;
        do {
            if (null == cameraDevice) break;
            BeautySurfaceView.updateBeautyLevel();
        } while (false);
    }



    public final void setBeautyStyle(int style) {
        // Beauty style is kept in config.overlayHeight.
        config.overlayHeight = style;
        do {
            if (null == cameraDevice) break;
            BeautySurfaceView.updateBeautyStyle();
        } while (false);
    }



    public final void setFilterPath(String filterPath) {
        this.filterPath = filterPath;
        do {
            if (null == cameraDevice) break;
            BeautySurfaceView.updateFilterPath();
        } while (false);
    }


    public final void setFilterStrength(float strength) {
        // Kept in config.alpha, which startPreview reapplies; forwarded at once when a view is
        // bound.
        config.alpha = strength;

        do {
            if (null == cameraDevice) break;
            cameraDevice.setFilterStrength(strength);
        } while (false);
    }


    public final void setMirror(boolean isMirror) {
        config.flipped = isMirror;

        do {
            if (null == cameraDevice) break;
            cameraDevice.setMirror(isMirror);
        } while (false);
    }



    public final void setPreviewSize(int previewWidth, int previewHeight) {
        // Kept as config.overlayX/overlayY, the fields startPreview reads as preview width and
        // height.
        config.overlayX = previewWidth;
        config.overlayY = previewHeight;

        do {
            if (null == cameraDevice) break;
            cameraDevice.setPreviewWidth(previewWidth);
            cameraDevice.setPreviewHeight(previewHeight);
        } while (false);
    }


    /**
     * A non-null listener registers this object as the view's processor, so calls go through the
     * wrappers below; null unregisters it from the view. With no bound view only the field
     * changes.
     */
    public final void setCustomProcessListener(TXUGCRecord.VideoCustomProcessListener listener) {
        customProcessListener = listener;
        do {
            if (null != listener) {
                if (null == cameraDevice) break;
                cameraDevice.setVideoCustomProcessListener(this);
            } else {
                if (null == cameraDevice) break;
                cameraDevice.setVideoCustomProcessListener((TXLivePusher.VideoCustomProcessListener) null);
            }
        } while (false);
    }

    @Override
    public final int onTextureCustomProcess(int textureId, int textureWidth, int textureHeight) {
        int texID = textureId;
        do {
            try {
                if (null == customProcessListener) break;
                texID = customProcessListener.onTextureCustomProcess(texID, textureWidth, textureHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (false);
        return texID;
    }

    /**
     * Forwarded only when a listener is set; unlike the texture call, exceptions here are not
     * caught.
     */
    @Override
    public final void onTextureDestoryed() {
        do {
            if (null == customProcessListener) break;
            customProcessListener.onTextureDestoryed();
        } while (false);
    }

    @Override
    public final void onDetectFacePoints(float[] points) {
        do {
            if (null == customProcessListener) break;
            customProcessListener.onDetectFacePoints(points);
        } while (false);
    }
}
