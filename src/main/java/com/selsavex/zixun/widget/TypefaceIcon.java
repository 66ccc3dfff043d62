/*
 * Holds the text, text size and state-dependent color that TypefaceDrawable renders, fixed once
 * constructed. The color list must not be null, because the drawable reads its default and
 * per-state colors from it.
 */
package com.selsavex.zixun.widget;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;

public class TypefaceIcon {
    private final CharSequence value;

    private final float size;

    @SuppressLint("SupportAnnotationUsage")
    private final ColorStateList color;

    public TypefaceIcon(final ColorStateList color, final CharSequence value, float size) {
        this.color = color;
        this.value = value;
        this.size = size;
    }

    public ColorStateList getColor() {
        return color;
    }

    public float getSize() {
        return size;
    }

    public CharSequence getValue() {
        return value;
    }
}
