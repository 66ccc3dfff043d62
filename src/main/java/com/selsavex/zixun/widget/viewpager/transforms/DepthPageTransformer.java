/*
 * Scales, fades and shifts each ViewPager page by the pixel distance of its center from the
 * pager's center, taken from layout and scroll rather than from the position argument; the parent
 * pager is cached on the first call.
 */
package com.selsavex.zixun.widget.viewpager.transforms;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selsavex.zixun.DensityUtils3;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    private int maxTranslateOffsetX;
    private ViewPager viewPager;

    public DepthPageTransformer(Context context) {
        maxTranslateOffsetX = DensityUtils3.dpToPx(context, 180f);
    }

    @Override
    public void transformPage(View view, float position) {
        if (viewPager == null) {
            viewPager = (ViewPager) view.getParent();
        }

        float leftInScreen = view.getLeft() - viewPager.getScrollX() + view.getMeasuredWidth() / 2 - viewPager.getMeasuredWidth() / 2;
        // For a 1000 px pager and a page centered 500 px to the right, the factor is 0.38 * 500 /
        // 1000 = 0.19, giving scale and alpha 0.81.
        float sxaleFactor = 0.38F * leftInScreen / viewPager.getMeasuredWidth();
        float scaleValue = 1 - Math.abs(sxaleFactor);

        if (scaleValue > 0) {
            view.setScaleX(scaleValue);
            view.setScaleY(scaleValue);
            view.setAlpha(scaleValue);
            view.setTranslationX(-maxTranslateOffsetX * sxaleFactor);
        }
    }
}
