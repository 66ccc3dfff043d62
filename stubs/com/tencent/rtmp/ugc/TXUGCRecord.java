/* Stand-in for the old Tencent RTMP SDK (proprietary, not served; see README): the short-video recorder's texture hook. */
package com.tencent.rtmp.ugc;

public class TXUGCRecord {

    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onTextureDestoryed();

        void onDetectFacePoints(float[] points);
    }
}
