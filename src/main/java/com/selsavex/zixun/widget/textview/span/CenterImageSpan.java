package com.selsavex.zixun.widget.textview.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 两行文字中间插入一张图片，默认居底，自定义到正中间
 */
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    /*
    *
     * @param canvas the canvas, can be null if not rendering
     * @param text the text to be marked
     * @param start the start position of the text, inclusive
     * @param end the end position of the text, exclusive
     * @param x the edge of the replacement closest to the leading margin
     * @param top the top of the line
     * @param y the baseline
     * @param bottom the bottom of the line
     * @param paint the work paint
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Offsets the drawable so its vertical middle sits on the middle of the font's
        // ascent-descent box. For y=100, ascent=-40, descent=10 and a bounds bottom of 20:
        // (10+200-40)/2 - 10 = 75.
        int transY = ((fm.descent + y + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2);

        // save/restore keeps the translate from leaking into the drawing of the text after this
        // span.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
