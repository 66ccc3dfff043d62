/*
 * Turns an animation fraction into an int by blending int keyframes. With exactly two keyframes it
 * caches both end values and their difference on first use and applies the set's interpolator;
 * otherwise it finds the keyframe pair around the fraction, applies the later keyframe's
 * interpolator, rescales the fraction to that pair and blends their values. An evaluator, when
 * set, replaces the linear blend. Fractions at or beyond 0 and 1 extrapolate along the first or
 * last pair.
 */
package com.selsavex.zixun;

import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * Holds a collection of IntKeyframe objects and calculates the int values between those
 * keyframes for a given animation fraction.
 */
public class IntKeyframeSet extends KeyframeSet {
    /**
     * Filled by the two-keyframe path on its first call only; later keyframe changes are not seen
     * by that path.
     */
    public int firstValue;
    public int lastValue;
    public int deltaValue;
    /**
     * Starts true in every new set, including clones, so each copy fills its own cache.
     */
    public boolean firstTime = true;

    public IntKeyframeSet(Keyframe.IntKeyframe... keyframes) {
        super(keyframes);
    }

    // Copy of this set, same as clone()
    @Override
    public KeyframeSet copy() {
        // Delegates to clone, so keyframes are cloned and the copy's cache starts empty.
        return clone();
    }

    public int getIntValue(float fraction) {
        //通过评估器返回相应的属性值
        if (mNumKeyframes == 2) {
            if (firstTime) {
                firstTime = false;
                //获取关键帧Keyframe的属性值，如：alpha的初始值和结束值
                firstValue = ((Keyframe.IntKeyframe) mKeyframes.get(0)).getIntValue();
                lastValue = ((Keyframe.IntKeyframe) mKeyframes.get(1)).getIntValue();
                // Example: first 0 and last 100 give delta 100, so fraction 0.25 yields 0 +
                // (int)25.0 = 25.
                deltaValue = lastValue - firstValue;
            }
            //如果插值器不为空，设置插值器
            if (mInterpolator != null) {
                // This path uses the set-wide interpolator; per-keyframe interpolators are not
                // consulted here.
                fraction = mInterpolator.getInterpolation(fraction);
            }
            // The int cast truncates toward zero: delta 10 at fraction 0.37 gives 3.7, which
            // becomes 3, not 4.
            if (mEvaluator == null) {
                //mEvaluator为空，则返回的是多少百分比的位移，如：位移0.5,返回的就是 （lastValue - firstValue）* 0.5 （具体属性值根据lastValue和firstValue取决定）
                return firstValue + (int)(fraction * deltaValue);
            } else {
                // The evaluator must return a Number; it is narrowed with intValue.
                return ((Number)mEvaluator.evaluate(fraction, firstValue, lastValue)).intValue();
            }
        }
        // At or below 0 the first two keyframes are used, so earlier fractions extrapolate along
        // that segment.
        if (fraction <= 0f) {
            //获取初始值
            final Keyframe.IntKeyframe prevKeyframe = (Keyframe.IntKeyframe) mKeyframes.get(0);
            final Keyframe.IntKeyframe nextKeyframe = (Keyframe.IntKeyframe) mKeyframes.get(1);
            int prevValue = prevKeyframe.getIntValue();
            int nextValue = nextKeyframe.getIntValue();
            final float prevFraction = prevKeyframe.getFraction();
            final float nextFraction = nextKeyframe.getFraction();
            final Interpolator interpolator = nextKeyframe.getInterpolator();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            // Example without interpolator: keyframes at 0 and 0.5 with values 0 and 100, fraction
            // -0.25 gives -0.5 and value -50.
            final float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            if (mEvaluator == null) {
                //根据当前位移的比例，返回相关的属性的值刷新视图 如：alpha值
                return prevValue + (int)(intervalFraction * (nextValue - prevValue));
            } else {
                //使用评估器返回相关属性的值
                return ((Number)mEvaluator.evaluate(intervalFraction, prevValue, nextValue))
                        .intValue();
            }
        } else if (fraction >= 1f) {
            // At or above 1 the last two keyframes are used, so overshoot extrapolates past the
            // final value.
            final Keyframe.IntKeyframe prevKeyframe = (Keyframe.IntKeyframe) mKeyframes.get(mNumKeyframes - 2);
            final Keyframe.IntKeyframe nextKeyframe = (Keyframe.IntKeyframe) mKeyframes.get(mNumKeyframes - 1);
            int prevValue = prevKeyframe.getIntValue();
            int nextValue = nextKeyframe.getIntValue();
            final float prevFraction = prevKeyframe.getFraction();
            final float nextFraction = nextKeyframe.getFraction();
            final Interpolator interpolator = nextKeyframe.getInterpolator();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            // Example: keyframes at 0.5 and 1 with values 100 and 200, fraction 1.2 gives 1.4 and
            // value 240.
            final float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            if (mEvaluator == null) {
                return prevValue + (int)(intervalFraction * (nextValue - prevValue));
            } else {
                return ((Number)mEvaluator.evaluate(intervalFraction, prevValue, nextValue))
                        .intValue();
            }
        }
        //初始关键帧
        Keyframe.IntKeyframe prevKeyframe = (Keyframe.IntKeyframe) mKeyframes.get(0);
        // Scans forward for the first keyframe whose fraction exceeds the input; this picks the
        // enclosing pair only if keyframes are in increasing fraction order.
        for (int i = 1; i < mNumKeyframes; ++i) {
            //目标关键帧
            Keyframe.IntKeyframe nextKeyframe = (Keyframe.IntKeyframe) mKeyframes.get(i);
            // Strict comparison: with keyframes at 0, 0.5 and 1, fraction 0.5 skips to the second
            // segment, where the interval fraction is 0 and the middle keyframe's value results.
            if (fraction < nextKeyframe.getFraction()) {
                //插值器
                final Interpolator interpolator = nextKeyframe.getInterpolator();
                if (interpolator != null) {
                    // The interpolator reshapes the overall fraction before it is rescaled to this
                    // segment.
                    fraction = interpolator.getInterpolation(fraction);
                }
                // Example: keyframes at 0.25 and 0.75 with values 40 and 80, fraction 0.5 gives
                // 0.5 and value 60.
                final float intervalFraction = (fraction - prevKeyframe.getFraction()) /
                        (nextKeyframe.getFraction() - prevKeyframe.getFraction());
                //初始帧的属性值
                int prevValue = prevKeyframe.getIntValue();
                //目标帧的属性值
                int nextValue = nextKeyframe.getIntValue();

                if (mEvaluator == null) {
                    return prevValue + (int)(intervalFraction * (nextValue - prevValue));
                } else {
                    //通过评估器，获取到对应View的属性值，进行更新，如alpha值。
                    return ((Number)mEvaluator.evaluate(intervalFraction, prevValue, nextValue))
                            .intValue();
                }
            }
            // The current keyframe becomes the start of the next segment tested.
            prevKeyframe = nextKeyframe;
        }
        // shouldn't get here
        return ((Number)mKeyframes.get(mNumKeyframes - 1).getValue()).intValue();

    }

    //按进度获取对应的属性值
    @Override
    public Object getValue(float fraction) {
        // Boxes the int so generic animator code can use it as an Object.
        return getIntValue(fraction);
    }

    @Override
    public IntKeyframeSet clone() {
        // Each keyframe is cloned so the copy can change without touching this set; only the
        // keyframe array is handed to the new set.
        final ArrayList<Keyframe> keyframes = mKeyframes;
        int numKeyframes = mKeyframes.size();
        Keyframe.IntKeyframe[] newKeyframes = new Keyframe.IntKeyframe[numKeyframes];
        for (int i = 0; i < numKeyframes; ++i) {
            newKeyframes[i] = (Keyframe.IntKeyframe) keyframes.get(i).clone();
        }
        IntKeyframeSet newSet = new IntKeyframeSet(newKeyframes);
        return newSet;
    }
}
