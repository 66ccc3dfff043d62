/*
 * Shared timing curves for animations, plus two linear-interpolation helpers that have no state.
 */
package com.selsavex.zixun;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Pre-defined interpolators.
 */
public class Interpolators {

    public static final TimeInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final TimeInterpolator EASE_IN_INTERPOLATOR = new android.view.animation.AccelerateInterpolator();
    /**
     * Both this field and DECELERATE_INTERPOLATOR are DecelerateInterpolator with the default
     * factor; they are separate instances with the same curve.
     */
    public static final TimeInterpolator EASE_OUT_INTERPOLATOR = new android.view.animation.DecelerateInterpolator();
    public static final TimeInterpolator EASE_IN_OUT_INTERPOLATOR = new android.view.animation.AccelerateDecelerateInterpolator();
    public static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * Linearly interpolate between two floats.
     *
     * @return Interpolated float value.
     */
    public static float lerp(float min, float max, float alpha) {
        // alpha is not clamped: with min 10 and max 20, alpha 0 gives 10, alpha 1 gives 20, and
        // alpha 1.5 gives 25.
        return min + (alpha * (max - min));
    }

    public static int lerpInt(int min, int max, float alpha) {
        // Only the offset is rounded: lerpInt(0, 10, 0.25f) computes 2.5 and Math.round turns it
        // into 3, which is then added to min.
        return min + Math.round(alpha * (max - min));
    }

}
