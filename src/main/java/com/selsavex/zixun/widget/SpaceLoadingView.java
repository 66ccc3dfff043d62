/*
 * Gives a full-width, transparent view that is one pixel tall, with empty startAnim, onPullingUp,
 * onPullReleasing, onFinish and reset hooks, so it fills the slot while taking almost no space and
 * drawing nothing.
 */
package com.selsavex.zixun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.selsavex.zixun.ColorUtils;

public class SpaceLoadingView extends View {
    public SpaceLoadingView(Context context) {
        this(context, null);
    }

    public SpaceLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpaceLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The width matches the parent and the height is 1 px in FrameLayout params. The
        // transparent background keeps that single line invisible.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1));
        setBackgroundColor(ColorUtils.getColor(context, android.R.color.transparent));
    }

    public View getView() {
        return this;
    }

    public void startAnim(float maxPullScorll, float releaseScorll) {

    }

    public void onPullingUp(float fraction, float maxPullScorll, float pullScorll) {

    }

    public void onPullReleasing(float fraction, float maxPullScorll, float pullScorll) {

    }

    public void onFinish() {

    }

    public void reset() {

    }
}
