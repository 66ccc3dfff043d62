/*
 * Drawable that draws one icon-font glyph centred in its bounds. setIcon picks the typeface and
 * character, and setColor the paint colour. The size setters convert dp to pixels, keep the result
 * as the intrinsic size and reset the bounds to start at 0,0. The text size follows the smaller
 * bound at draw time.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * 图标字体里的一个字符画成的 Drawable；图标、颜色和以 dp 计的宽高可改
 */
public class BaseView extends Drawable {

    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int width;
    private int height;

    public BaseView(Context context) {
        this.context = context;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIcon(IconSymbol icon) {
        paint.setTypeface(icon.getTypeface().getTypeface2(context));
        text = String.valueOf(icon.getCharacter());
        invalidateSelf();
    }

    /** 颜色值（不是资源 id） */
    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setWidthDp(int dp) {
        width = dpToPx(dp);
        // Each single-side setter keeps the other side, so the bounds stay empty until both width
        // and height are non-zero.
        setBounds(0, 0, width, height);
    }

    public void setHeightDp(int dp) {
        height = dpToPx(dp);
        setBounds(0, 0, width, height);
    }

    public void setSizeDp(int dp) {
        width = height = dpToPx(dp);
        setBounds(0, 0, width, height);
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel: 15 dp at density 1.5 is 22.5 + 0.5, which gives 23.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setTextSize(Math.min(getBounds().width(), getBounds().height()));
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their mean lowers the baseline
        // to centre the glyph. For example, ascent -30 and descent 8 put the baseline at centerY +
        // 11.
        canvas.drawText(text, getBounds().exactCenterX(), getBounds().exactCenterY() - (fm.ascent + fm.descent) / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }
}
