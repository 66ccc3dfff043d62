/*
 * Keeps the application context and a registry of icon fonts keyed by each font's prefix;
 * registering another font with the same prefix replaces the earlier one.
 */
package com.selsavex.zixun;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 图标字体：按前缀（如 ico）登记
 */
public class FontManager {

    private static Context appContext;
    private static final Map<String, IconTypeface> FONTS = new HashMap<>();

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void register(IconTypeface font) {
        FONTS.put(font.getPrefix(), font);
    }
}
