/*
 * Renders a TypefaceIcon's text as a Drawable, using a monospace TextPaint sized and colored from
 * the icon. The constructor takes the default color, builds the paint, then measures the text to
 * set the bounds and intrinsic size. onStateChange later switches the paint color using the icon's
 * ColorStateList. Drawing centers the text horizontally and lines up the top of its measured
 * bounds with the drawable's top.
 */
package com.selsavex.zixun.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

/**
 * TextPainter draw Drawable
 */
public class TypefaceDrawable extends Drawable {

    private TextPaint mTextPaint;
    private final TypefaceIcon icon;

    /**
     * This is read once in initTextPaint, so changing it only affects drawables created
     * afterwards.
     */
    public static Typeface DEFALUT_TYPEFACE = Typeface.MONOSPACE;


    private int color;

    private Rect rect = new Rect();

    public TypefaceDrawable(TypefaceIcon icon) {
        this.icon = icon;

        color = icon.getColor().getDefaultColor();

        // The order matters: initBounds measures with mTextPaint, so the paint's size and typeface
        // must be set first.
        initTextPaint();
        initBounds();
    }

    private void initBounds() {
        mTextPaint.getTextBounds(String.valueOf(icon.getValue()), 0, icon.getValue().length(), rect);
        setBounds(0, 0, rect.width(), rect.height());
        String boundsInfo = "w=" + rect.width() + "h=" + rect.height();
    }

    private void initTextPaint() {
        mTextPaint = new TextPaint();
        mTextPaint.setColor(color);
        mTextPaint.setTextSize(icon.getSize());
        mTextPaint.setTypeface(DEFALUT_TYPEFACE);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setUnderlineText(false);
        mTextPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // The paint aligns to CENTER, so x is the horizontal center. y is -rect.top: a rect.top of
        // -30 puts the baseline 30 px down, which brings the top of the glyph to the top of the
        // bounds.
        canvas.drawText(
                String.valueOf(icon.getValue()),
                getBounds().exactCenterX(),
                -rect.top,
                mTextPaint
        );
    }

    @Override
    public void setAlpha(int alpha) {
        mTextPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mTextPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void clearColorFilter() {
        mTextPaint.setColorFilter(null);
    }

    @Override
    public boolean isStateful() {
        return icon.getColor().isStateful();
    }

    @Override
    public boolean onStateChange(int[] state) {
        int newColor = icon.getColor().getColorForState(state, icon.getColor().getDefaultColor());
        if (color != newColor) {
            color = newColor;
            mTextPaint.setColor(newColor);
            invalidateSelf();
            return true;
        }
        return super.onStateChange(state);
    }

    @Override
    public int getIntrinsicHeight() {
        // Text that measures zero reports -1, meaning there is no intrinsic size.
        return rect.height() != 0 ? rect.height() : -1;
    }

    @Override
    public int getIntrinsicWidth() {
        return rect.width() != 0 ? rect.width() : -1;
    }
}
