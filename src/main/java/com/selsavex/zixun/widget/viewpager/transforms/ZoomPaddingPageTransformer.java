/*
 * Scales each ViewPager page linearly from full size at position 0 down to the configured minimum
 * at one page away, holding the minimum beyond that. Horizontal and vertical minimums are set
 * separately and both default to 0.9.
 */
package com.selsavex.zixun.widget.viewpager.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomPaddingPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;
    private float scaleX, scaleY;

    public ZoomPaddingPageTransformer() {
        this(MIN_SCALE, MIN_SCALE);
    }

    public ZoomPaddingPageTransformer(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setScaleX(scaleX);
            page.setScaleY(scaleY);
        } else if (position <= 0) { // [-1,0]
            // With minimum 0.9 at position -0.5 this gives 0.9 + 0.1 * 0.5 = 0.95; the right-hand
            // branch uses the same formula, so the scaling is symmetric.
            float scaleFactorX = scaleX + (1 - scaleX) * (1 - Math.abs(position));
            float scaleFactorY = scaleY + (1 - scaleY) * (1 - Math.abs(position));
            page.setScaleX(scaleFactorX);
            page.setScaleY(scaleFactorY);
        } else if (position <= 1) { // (0,1]
            float scaleFactorX = scaleX + (1 - scaleX) * (1 - Math.abs(position));
            float scaleFactorY = scaleY + (1 - scaleY) * (1 - Math.abs(position));
            page.setScaleX(scaleFactorX);
            page.setScaleY(scaleFactorY);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setScaleX(scaleX);
            page.setScaleY(scaleY);
        }
    }
}
