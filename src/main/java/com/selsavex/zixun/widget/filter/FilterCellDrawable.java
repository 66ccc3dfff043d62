/*
 * A drawable that strokes a caret and turns it by a progress value from 0 to 1. It serves as a tab
 * icon that a drawer's slide progress can drive through the toggle interface. A change in progress
 * redraws the caret and recolors the stroke at the two end values.
 */
package com.selsavex.zixun.widget.filter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class FilterCellDrawable extends Drawable implements FilterCellLayout.ToggleDrawableAction {
    private final int width;
    private final int height;
    private float mProgress;
    private Path path;
    private Paint mPaint;

    public FilterCellDrawable(int width, int height) {
        this.width = width;
        this.height = height;
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(Color.parseColor("#333333"));
        path = new Path();
    }

    @Override
    public void draw(Canvas canvas) {
        float rotateDegree;

        path.rewind();

        // The caret is built around the origin with its apex at the top, at (-w/2, h/2), (0, -h/2)
        // and (w/2, h/2); integer division rounds odd sizes down.
        path.moveTo(-width/2, height/2);
        path.lineTo(0, -height/2);
        path.lineTo(width/2, height/2);
        // Progress 0 gives -180 degrees, so the apex points down; 0.5 gives -90; 1 gives 0, so the
        // apex points up.
        rotateDegree = lerp(-180f, 0f, mProgress);
        final int saveCount = canvas.save();
        // Moving the origin to the centre of the width-by-height box makes the caret turn about
        // its own centre; placement starts at the canvas origin, not at getBounds().
        canvas.translate(width/2, height/2);
        canvas.rotate(rotateDegree);
        canvas.drawPath(path, mPaint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public float getSlidingProgress() {
        return mProgress;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        if(alpha != mPaint.getAlpha()) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    public void setColor(int color) {
        if(this.mPaint != null) {
            mPaint.setColor(color);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    public void setProgress(float progress) {
        if(mProgress != progress) {
            mProgress = progress;
            // Only the exact end values swap colors: 0 restores the default stroke color and 1
            // sets the other one. Values in between keep whichever color was set last.
            if(mProgress == 0){
                mPaint.setColor(Color.parseColor("#333333"));
            }
            if(mProgress == 1.0){
                mPaint.setColor(Color.parseColor("#ee2d1b"));
            }
            invalidateSelf();
        }
    }

    @Override
    public void setSlidingProgress(float slidingProgress) {
        setProgress(slidingProgress);
    }

    private static float lerp(float startValue, float endValue, float t) {
        return startValue + t * (endValue - startValue);
    }
}
