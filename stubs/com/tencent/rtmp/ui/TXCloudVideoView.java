/* Stand-in for the old Tencent RTMP SDK (proprietary, not served; see README): the view that holds the camera preview. */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.rtmp.video.BeautySurfaceView;

public class TXCloudVideoView extends FrameLayout {

    private BeautySurfaceView beautyView;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseBeautyView(boolean use) {
        if (use && beautyView == null) {
            beautyView = new BeautySurfaceView(getContext());
            addView(beautyView);
        }
    }

    public BeautySurfaceView getBeautySurfaceView() {
        return beautyView;
    }
}
