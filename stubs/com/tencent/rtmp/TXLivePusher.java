/* Stand-in for the old Tencent RTMP SDK (proprietary, not served; see README): the pusher's texture hook. */
package com.tencent.rtmp;

public class TXLivePusher {

    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onTextureDestoryed();

        void onDetectFacePoints(float[] points);
    }
}
