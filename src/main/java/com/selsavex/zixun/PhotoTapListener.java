/*
 * Callback receiving the tapped view and the tap position as fractions of the image size.
 */
package com.selsavex.zixun;

import android.view.View;

/**
 * 点击图片；x、y 是点击位置占图片宽高的比例
 */
public interface PhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
