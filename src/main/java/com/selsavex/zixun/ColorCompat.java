/*
 * Resolves a color resource id to its int color value by delegating to ContextCompat.
 */
package com.selsavex.zixun;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * 颜色资源的颜色值
 */
public class ColorCompat {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
