/*
 * Turns double taps and confirmed single taps on a PhotoView into zoom steps and tap callbacks. A
 * double tap cycles the scale through medium, maximum and minimum around the touch point. A single
 * tap goes first to the photo tap listener, as coordinates relative to the displayed image, and
 * otherwise to the view tap listener in raw view coordinates. Both handlers return false while no
 * PhotoView is attached or, for single taps, when it has no holder.
 */
package com.selsavex.zixun;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class PhotoViewGestureListener implements GestureDetector.OnDoubleTapListener {
    public PhotoView attacher;

    public PhotoViewGestureListener(PhotoView attacher) {
        setAttacher(attacher);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (null == attacher) {
            return false;
        }
        try {
            float scale = attacher.getScale();
            float x = e.getX();
            float y = e.getY();
            // Below medium scale the tap zooms to medium, below maximum to maximum, and at maximum
            // back to minimum, centred on the tap point.
            if (scale < attacher.getMediumScale()) {
                attacher.setScale(attacher.getMediumScale(), x, y, true);
            } else if (scale < attacher.getMaximumScale()) {
                attacher.setScale(attacher.getMaximumScale(), x, y, true);
            } else {
                attacher.setScale(attacher.getMinimumScale(), x, y, true);
            }
        } catch (Exception e1) {
            // scaling errors are ignored
        }
        // Returns true even when scaling threw, so the double tap still counts as consumed.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (null == attacher) {
            return false;
        }
        Holder<PhotoInfo> holder = attacher.getHolder();
        if (null == holder) {
            return false;
        }
        if (attacher.getPhotoTapListener() != null) {
            final RectF displayRect = attacher.getDisplayRect();
            if (null != displayRect) {
                final float x = e.getX(), y = e.getY();
                // Check to see if the user tapped within the base Rect
                if (displayRect.contains(x, y)) {
                    // Fractions of the displayed image: a tap at x 150 on a rect with left 100 and
                    // width 200 gives 0.25.
                    float xResult = (x - displayRect.left) / displayRect.width();
                    float yResult = (y - displayRect.top) / displayRect.height();
                    attacher.getPhotoTapListener().onPhotoTap(holder, xResult, yResult);
                    return true;
                }
            }
        }
        // Reached when there is no photo listener or display rect, or the tap fell outside the
        // image.
        if (attacher.getViewTapListener() != null) {
            attacher.getViewTapListener().onViewTap(holder, e.getX(), e.getY());
            return true;
        }
        return false;
    }

    public void setAttacher(PhotoView attacher) {
        this.attacher = attacher;
    }
}
