/*
 * Shrinks and fades ViewPager pages as they move away from a resting offset, viewMaxPosition,
 * computed once from the parent pager's left padding. Pages less than one unit from that offset
 * get scale and alpha interpolated between 1 and the configured minimums. Pages farther away sit
 * at the minimums.
 */
package com.selsavex.zixun.widget.viewpager.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class MyPageTransformer implements ViewPager.PageTransformer {
    private static final float DEFAULT_MIN_SCALE = 0.9f;
    private static final float DEFAULT_MIN_ALPHA = 0.5f;
    private float minScale = DEFAULT_MIN_SCALE;
    private float minAlpha = DEFAULT_MIN_ALPHA;


    public ViewPager viewPager;
    public float viewMaxPosition;//ViewPager动画时最大移动距离，每个页面最大移动的百分比

    /**
     * Content width plus twice the page margin, e.g. width 1080, padding 90 per side and margin 20
     * give 940, so viewMaxPosition is 90 / 940, about 0.096.
     */
    private int calculatePositionDenominator(ViewPager viewPager) {//最大移动距离的计算
        int positionDenominator = viewPager.getMeasuredWidth() - viewPager
                .getPaddingLeft() - viewPager.getPaddingRight()
                + viewPager.getPageMargin() * 2;
        return positionDenominator;
    }

    /**
     * Example with baseRate 0.9 and viewMaxPosition 0.1: position 0.6 gives overHalf 0.5, rate
     * 0.5, result 0.9 + 0.1 * 0.5 = 0.95.
     */
    private float getRate(float position, float baseRate, ViewPager viewPager, View view) {
        //根据移动距离overHalf重新计算移动的比率
        //说明：越往中间移动alpha和scale变化约小，越往左右移动alpha和scale变化约大

        float overHalf = position - getViewMaxPosition(viewPager, view, position);
        float rate = 1.0f - Math.abs(overHalf);
        rate = baseRate + (1.0F - baseRate) * rate;
        return rate;
    }

    public void getPagePivotX(View view) {
        view.setPivotX(view.getWidth() * 1 / 2);
    }


    public float getViewMaxPosition(ViewPager viewPager, View view, float position) {
        return viewMaxPosition;
    }


    /**
     * True only when position is strictly within one unit of the offset, the range in which
     * getRate stays between baseRate and 1.
     */
    public boolean isRateRange(ViewPager viewPager, View view, float position) {
        return position - getViewMaxPosition(viewPager, view, position) > -1.0F && position - getViewMaxPosition(viewPager, view, position) < 1.0F;
    }

    public void setMinAlpha(float minAlpha) {
        this.minAlpha = minAlpha;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        // Runs only while viewPager is unset and the page's parent is a ViewPager; the calls below
        // use viewPager without a null check.
        if (viewPager == null && page.getParent() instanceof ViewPager) {
            viewPager = (ViewPager) page.getParent();
            int positionDenominator = calculatePositionDenominator(viewPager);
            viewMaxPosition = viewPager.getPaddingLeft() * 1.0f / positionDenominator;
        }

        // Both branches pivot at the horizontal center unless a subclass overrides getPagePivotX.
        if (viewPager.indexOfChild(page) == viewPager.getChildCount() - 1) {
            page.setPivotX(page.getWidth() * 1 / 2);
        } else {
            getPagePivotX(page);
        }
        page.setPivotY(page.getHeight() * 1 / 2);

        if (isRateRange(viewPager, page, position)) {
            float rate = getRate(position, minScale, viewPager, page);
            page.setScaleX(rate);
            page.setScaleY(rate);
            page.setAlpha(getRate(position, minAlpha, viewPager, page));
        } else {
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setAlpha(minAlpha);
        }
    }


}
