/*
 * A frame that shows a spinning progress circle centred in whatever space it is given.
 */
package com.selsavex.zixun.widget.jia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 加载中：居中的进度圈
 */
public class JiaLoadingView extends FrameLayout {

    public JiaLoadingView(Context context) {
        this(context, null);
    }

    public JiaLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The spinner keeps its own size and sits in the middle whatever size this view gets.
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // These match-parent params apply when the view is added to a parent without params of its
        // own.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
