/*
 * Loads a font's Typeface, finds its icons by key, and gives the prefix that FontManager registers
 * it under.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 图标字体：按名字取图标
 */
public interface IconTypeface {
    Typeface getTypeface2(Context context);

    IconSymbol getIcon(String key);

    String getPrefix();
}
