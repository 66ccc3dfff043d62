package com.selsavex.zixun;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 把图标字体里的一个字符画成 Drawable，尺寸以 dp 计
 */
public class IconFontDrawableFactory {

    public static Drawable create(Context context, IconSymbol icon, int sizeDp, int colorRes) {
        final int size = (int) (sizeDp * context.getResources().getDisplayMetrics().density + 0.5f);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(icon.getTypeface().getTypeface2(context));
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size);
        final String text = String.valueOf(icon.getCharacter());
        return new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                Paint.FontMetrics fm = paint.getFontMetrics();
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
                return size;
            }

            @Override
            public int getIntrinsicHeight() {
                return size;
            }
        };
    }
}
