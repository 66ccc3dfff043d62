/* Stand-in for the old Tencent RTMP SDK (proprietary, not served; see README): the capture settings. */
package com.tencent.rtmp.video;

import android.graphics.Bitmap;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class CaptureConfig {

    public static class CameraOptions {
        public boolean frontCamera;
        public boolean mirror;
        public int mode;
    }

    public static class Params {
        public boolean enableCapture;
        public boolean enablePreview;
        public TXCloudVideoView videoView;
        /** 0 360x640, 1 540x960, 2 720x1280 */
        public int resolution;
        public CameraOptions cameraOptions = new CameraOptions();
        public boolean frontCamera;
        public Bitmap overlay;
        public int offsetX;
        public int offsetY;
        public boolean audioOnly;
        public boolean enablePush;
        public int encodeMode;
        public int fps;
        public int bitrate;
        public boolean enableRecord;
        public boolean smooth;
        public String cameraId;
        public int previewWidth;
        public int previewHeight;
    }
}
