/*
 * Builds a BaseView for the icon, turns colorRes into a colour value with ContextCompat, sets the
 * size in dp and returns the view as the Drawable.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 把图标字体里的一个字符画成 Drawable（BaseView），尺寸以 dp 计
 */
public class IconFontDrawableFactory {

    public static Drawable create(Context context, IconSymbol icon, int sizeDp, int colorRes) {
        BaseView drawable = new BaseView(context);
        drawable.setIcon(icon);
        drawable.setColor(ContextCompat.getColor(context, colorRes));
        drawable.setSizeDp(sizeDp);
        return drawable;
    }
}
