/*
 * Draws its characters at a separate sp-based size, shifted so their glyph box sits on the line's
 * vertical middle instead of the shared baseline. getSize measures the same resized paint, so
 * layout reserves the width that draw uses.
 */
package com.selsavex.zixun.widget.textview.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.selsavex.zixun.DensityUtils;

/**
 * 两行文字中间插入文字
 */
public class VerticalCenterSpan extends ReplacementSpan {

    private int fontSize;

    public VerticalCenterSpan(int fontSize) {
        this.fontSize = fontSize;
    }

    private TextPaint getTextPaint(Paint paint) {
        TextPaint tp = new TextPaint(paint);
        tp.setTextSize(DensityUtils.spToPx(fontSize));
        return tp;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, Paint paint) {

        CharSequence charText = text.subSequence(start, end);
        TextPaint tp = getTextPaint(paint);

        Paint.FontMetricsInt fm = tp.getFontMetricsInt();
        // Glyph center minus line center, e.g. y=40, ascent=-20, descent=5, top=0, bottom=50:
        // 65/2=32 minus 25 gives 7, so the baseline moves up to 33.
        int veri = ((fm.descent + y + y + fm.ascent) / 2 - (bottom + top) / 2);
        canvas.drawText(charText.toString(), x, y - veri, tp);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence charText = text.subSequence(start, end);
        TextPaint tp = getTextPaint(paint);

        // The cast truncates (23.7 becomes 23), and fm is left unchanged.
        return (int) tp.measureText(charText.toString());
    }


}
