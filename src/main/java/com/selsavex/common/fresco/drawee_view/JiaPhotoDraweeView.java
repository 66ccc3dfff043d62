/*
 * Reports where the finger lifted, as fractions of the view's width and height, then runs the
 * normal click.
 */
package com.selsavex.common.fresco.drawee_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.selsavex.zixun.PhotoTapListener;

/**
 * 大图：点击时报告点击位置
 */
public class JiaPhotoDraweeView extends JiaSimpleDraweeView {

    private PhotoTapListener photoTapListener;

    public JiaPhotoDraweeView(Context context) {
        super(context);
    }

    public JiaPhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(PhotoTapListener listener) {
        this.photoTapListener = listener;
        // The view is clickable only while a listener is set, so the base touch handling still
        // consumes the gesture.
        setClickable(listener != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && photoTapListener != null
                && getWidth() > 0 && getHeight() > 0) {
            // Divides by the view's size, so a lift at x=150 in a 300-pixel-wide view gives 0.5;
            // the size check above avoids dividing by zero.
            photoTapListener.onPhotoTap(this, event.getX() / getWidth(), event.getY() / getHeight());
            performClick();
            return true;
        }
        // While a listener is set, returning true claims the DOWN event; otherwise the UP that
        // fires the tap would never arrive.
        return super.onTouchEvent(event) || photoTapListener != null;
    }
}
