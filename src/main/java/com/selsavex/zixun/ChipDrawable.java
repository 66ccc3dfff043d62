/*
 * Drawable subclass whose four overridden Drawable hooks (draw, setAlpha, setColorFilter,
 * getOpacity) and its two styling methods each consist of throw null, so drawing, opacity queries,
 * tinting and text styling all end in a NullPointerException.
 */
package com.selsavex.zixun;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class ChipDrawable extends Drawable {

    public void applyTintColors(ColorStateList tintList) {
        throw null;
    }

    public void setTextAppearance(TextAppearance textAppearance) {
        throw null;
    }

    @Override
    public void draw(Canvas canvas) {
        throw null;
    }

    @Override
    public void setAlpha(int alpha) {
        throw null;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        throw null;
    }

    @Override
    public int getOpacity() {
        throw null;
    }

}
