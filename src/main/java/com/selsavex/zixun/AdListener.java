/*
 * Both callbacks receive the Fragment that shows the ad.
 */
package com.selsavex.zixun;

import androidx.fragment.app.Fragment;

/**
 * 弹窗广告的宿主：广告图显示或关闭时回调
 */
public interface AdListener {
    void onAdShown(Fragment fragment);

    void onAdClosed(Fragment fragment);
}
