/*
 * Interpolates between two ARGB colors for property animations, blending in an approximately
 * linear light space. Each color is split into 8-bit channels, and alpha is scaled to 0..1. Red,
 * green and blue are scaled the same way and then raised to the power 2.2. All four channels are
 * mixed linearly by the fraction and converted back. INSTANCE is a shared evaluator, returned by
 * getInstance.
 */
package com.selsavex.zixun;

import android.animation.TypeEvaluator;

public class ColorEvaluator implements TypeEvaluator {

    public static final ColorEvaluator INSTANCE = new ColorEvaluator();

    public static ColorEvaluator getInstance() {
        return INSTANCE;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Integer colors packed as ARGB; any other type fails this cast.
        int startColor   = (Integer)startValue;
        float startA =   ((startColor >> 24) & 0xff) / 255.0f;
        float startR = (float)Math.pow(((startColor >> 16) & 0xff) / 255.0f, 2.2);
        float startG = (float)Math.pow(((startColor >>  8) & 0xff) / 255.0f, 2.2);
        float startB = (float)Math.pow(( startColor        & 0xff) / 255.0f, 2.2);

        int endColor = (Integer)endValue;
        float endA =   ((endColor >> 24) & 0xff) / 255.0f;
        float endR = (float)Math.pow(((endColor >> 16) & 0xff) / 255.0f, 2.2);
        float endG = (float)Math.pow(((endColor >>  8) & 0xff) / 255.0f, 2.2);
        float endB = (float)Math.pow(( endColor        & 0xff) / 255.0f, 2.2);

        // compute the interpolated color in linear space
        float a = startA + fraction * (endA - startA);
        float r = startR + fraction * (endR - startR);
        float g = startG + fraction * (endG - startG);
        float b = startB + fraction * (endB - startB);

        // Convert back to sRGB in the [0..255] range
        a = a * 255.0f;
        // Example: halfway from black to white each channel mixes to 0.5 linear, and 0.5^(1/2.2)
        // is about 0.73, giving 186 rather than the 128 of a plain sRGB blend.
        r = (float)Math.pow(r, 1.0 / 2.2) * 255.0f;//先算Pow后算乘法
        g = (float)Math.pow(g, 1.0 / 2.2) * 255.0f;
        b = (float)Math.pow(b, 1.0 / 2.2) * 255.0f;

        // Each channel is rounded and shifted back into place; an alpha above 127 sets the sign
        // bit, so opaque colors come out as negative ints.
        return (Math.round(a) << 24) | (Math.round(r) << 16) | (Math.round(g) << 8) | Math.round(b);
    }
}
