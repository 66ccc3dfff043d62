/*
 * Builds unstarted AnimatorSets for views: collapse and expand drive the layout height between
 * zero and a given height while fading alpha, and scaleIn and scaleOut change both scale axes
 * together. Callers must start the returned set themselves.
 */
package com.selsavex.zixun;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class AnimatorUtil {

    public static AnimatorSet collapse(final View view, int originHeight) {
        AnimatorSet set = new AnimatorSet();
        ValueAnimator collapseAnim = ValueAnimator.ofInt(originHeight, 0);
        // Rewrites the layout params on each frame so the parent lays the view out at the new
        // height; with the accelerate-decelerate curve, an originHeight of 400 is at 200 at the
        // 400 ms midpoint.
        collapseAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = val;
                view.setLayoutParams(layoutParams);
            }
        });
        collapseAnim.setDuration(800);
        collapseAnim.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
        // Detaches the listeners after the end so the animator no longer references the view.
        collapseAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                collapseAnim.removeAllUpdateListeners();
                collapseAnim.removeAllListeners();
            }
        });
        // The alpha animator has no duration set, so it runs for the default 300 ms and finishes
        // well before the 800 ms height change.
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1, 0.3f), collapseAnim);
        return set;
    }

    public static AnimatorSet expand(final View view, int originHeight) {
        AnimatorSet set = new AnimatorSet();
        ValueAnimator expandAnim = ValueAnimator.ofInt(0, originHeight);
        expandAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = val;
                view.setLayoutParams(layoutParams);
            }
        });
        expandAnim.setDuration(800);
        expandAnim.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
        expandAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                expandAnim.removeAllUpdateListeners();
                expandAnim.removeAllListeners();
            }
        });
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0.3f, 1), expandAnim);
        return set;
    }

    public static AnimatorSet scaleIn(View view) {
        AnimatorSet inSet = new AnimatorSet();
        // Scales from half size up to full on both axes at once, using the default duration.
        inSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f));
        return inSet;
    }

    public static AnimatorSet scaleOut(View view) {
        AnimatorSet outSet = new AnimatorSet();
        // Shrinks to 0.3 of full size, a smaller end point than the 0.5 that scaleIn starts from.
        outSet.playTogether(ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.3f),
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.3f));
        return outSet;
    }
}
