/*
 * A ViewFlipper that fades from one single-line text to the next every three seconds once it holds
 * more than one.
 */
package com.selsavex.zixun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 逐条向上滚动的文字条：setData 后每隔几秒换下一条，stopScroll 停止
 */
public class SmoothScrollLayout extends ViewFlipper {

    private static final int INTERVAL_MS = 3000;

    public SmoothScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MS);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    public void setData(List<CharSequence> texts) {
        // Stops and clears first, so each call replaces the earlier texts; an empty or one-item
        // list stays still, and an empty one shows nothing.
        stopScroll();
        removeAllViews();
        for (CharSequence text : texts) {
            TextView tv = new TextView(getContext());
            tv.setSingleLine(true);
            tv.setText(text);
            addView(tv);
        }
        if (texts.size() > 1) {
            startFlipping();
        }
    }

    public void stopScroll() {
        stopFlipping();
    }
}
