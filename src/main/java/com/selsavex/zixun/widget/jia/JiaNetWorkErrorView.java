/*
 * A centred vertical layout that shows the network error text; a tap anywhere on it asks the
 * listener to reload.
 */
package com.selsavex.zixun.widget.jia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavavo.meitu.R;

/**
 * 网络错误页：提示文字，点击重新加载
 */
public class JiaNetWorkErrorView extends LinearLayout {

    public interface OnRefreshClickListener {
        void refreshClick();
    }

    private OnRefreshClickListener listener;

    public JiaNetWorkErrorView(Context context) {
        this(context, null);
    }

    public JiaNetWorkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        TextView hint = new TextView(context);
        hint.setText(R.string.txt_network_error);
        addView(hint);
        // The listener is read at tap time, so it may be set after construction; taps before that
        // do nothing.
        setOnClickListener(v -> {
            if (listener != null) {
                listener.refreshClick();
            }
        });
    }

    /**
     * Holds one listener at a time; passing null turns the reload off again.
     */
    public void setOnRefreshClickListener(OnRefreshClickListener listener) {
        this.listener = listener;
    }
}
