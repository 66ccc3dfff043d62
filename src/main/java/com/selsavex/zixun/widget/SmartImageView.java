/*
 * Sizes an ImageView to a fixed aspect ratio taken from its base width and height attributes: it
 * keeps one measured side and derives the other. The drawable is stretched to fill that box.
 */
package com.selsavex.zixun.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selsavex.zixun.StyleableAttrs;

public class SmartImageView extends ImageView {

    private int baseWidth = 0;
    private int baseHeight = 0;
    /**
     * A value of 0 keeps the measured width and derives the height; any other value keeps the
     * height and derives the width. This field is separate from the ImageView scale type.
     */
    private int scaleType = 0;

    /**
     * This constructor reads no attributes, so both base sizes stay 0 and measuring is left to
     * ImageView.
     */
    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SmartImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        @SuppressWarnings("ConstantConditions") final TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.SmartImageView, defStyleAttr, defStyleRes);
        baseWidth = ta.getDimensionPixelSize(1, baseWidth);
        baseHeight = ta.getDimensionPixelSize(0, baseHeight);
        scaleType = ta.getInt(2, scaleType);
        ta.recycle();
        // FIT_XY stretches the drawable to the computed box, so the base ratio, not the drawable's
        // own, decides its shape.
        this.setScaleType(ScaleType.FIT_XY);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a base of 16 by 9 with a measured width of 320 gives a height of 180; in the
        // other mode, a height of 180 gives a width of 320. If either base size is 0 or less,
        // ImageView's own measurement stands.
        if (baseHeight > 0 && baseWidth > 0) {
            if (scaleType == 0) {
                int viewWidth = getMeasuredWidth();
                int viewHeight = Math.round(viewWidth * 1.0f / baseWidth * baseHeight);
                setMeasuredDimension(getMeasuredWidth(), viewHeight);
            } else {
                int viewHeight = getMeasuredHeight();
                int viewWidth = Math.round(viewHeight * 1.0f / baseHeight * baseWidth);
                setMeasuredDimension(viewWidth, getMeasuredHeight());
            }
        }
    }


}
