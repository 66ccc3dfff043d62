/*
 * Gives a full-width, transparent header view that is one pixel tall. Its startAnim,
 * onPullingDown, onPullReleasing, onFinish and reset hooks are all empty, so it takes almost no
 * space and draws nothing. getView returns the view itself.
 */
package com.selsavex.zixun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.RefreshCallback;

public class SpaceHeadView extends View {

    public SpaceHeadView(Context context) {
        this(context, null);
    }

    public SpaceHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpaceHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These are FrameLayout params with a height of 1 px. A parent that adds this view with
        // its own params, or calls setLayoutParams later, replaces them.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1));
        setBackgroundColor(ColorUtils.getColor(context, android.R.color.transparent));
    }

    public View getView() {
        return this;
    }

    public void startAnim(float maxPullScorll, float releaseScorll) {

    }

    public void onPullingDown(float fraction, float maxPullScorll, float pullScorll) {

    }

    public void onPullReleasing(float fraction, float maxPullScorll, float pullScorll) {

    }

    public void onFinish(RefreshCallback callback) {

    }

    public void reset() {

    }
}
