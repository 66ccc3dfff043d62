/*
 * Pins the text scale to 1 and gives subclasses a swipe-to-go-back gesture. If swipeBackEnabled is
 * true at onCreate, a GestureDetector is built, and dispatchTouchEvent feeds it every touch before
 * normal dispatch. A qualifying left-to-right fling finishes the activity.
 */
package com.selsavex.zixun.activity.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.selsavex.zixun.BasePresenter;
import com.selsavex.zixun.ui.base.AbsActivity;

public abstract class EasyBackActivity<P extends BasePresenter> extends AbsActivity<P> {
    /**
     * Built only by initGestureDetector, and used without a null check while swipeBackEnabled is
     * true.
     */
    public GestureDetector gestureDetector;

    public boolean swipeBackEnabled = true;  // 侧滑返回功能是否开启.默认开启.

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnabled) {
            // If the detector consumes the event (a back fling), super is skipped and the views
            // never see that event.
            return gestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }

    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            Configuration config = res.getConfiguration();
            DisplayMetrics metrics = res.getDisplayMetrics();
            if (config.fontScale != 1) {//非默认值
                // Changes the Configuration in place. Example: a system fontScale of 1.3 becomes
                // 1, and on API 25+ scaledDensity becomes density times 1, so sp sizes equal dp
                // sizes.
                config.fontScale = 1;
                if (Build.VERSION.SDK_INT >= 25) {
                    Context context = createConfigurationContext(config);
                    res = context.getResources();
                    metrics.scaledDensity = metrics.density * config.fontScale;
                } else {
                    res.updateConfiguration(config, metrics);
                }
            }
        }
        return res;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is read only here, so enabling it later also requires calling
        // initGestureDetector.
        if (swipeBackEnabled) {
            initGestureDetector();
        }
    }


    public final void initGestureDetector() {
        // Repeat calls keep the first detector.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // Flings slower than 100 px/s along x are passed on without any action.
                    if (Math.abs(velocityX) < 100) {
                        return false;
                    }

                    if (e1 != null && e2 != null) {
                        float flingRegion = 80f; // Sizable region for a fling gesture to count
                        float diffLeftRight = e2.getX() - e1.getX();
                        float diffTopBottom = Math.abs(e1.getY() - e2.getY());

                        // Example: a fling from x 50 to x 300 with 20 px of vertical drift at 800
                        // px/s finishes the activity. The same fling starting at x 250, or one
                        // moving right 80 px or less, does not.
                        if (diffLeftRight > flingRegion && diffTopBottom < 100 && e1.getX() < 200 && e2.getX() < 500) {
                            // Return to previous activity when a left to right fling gesture is made within the
                            // given region.
                            finish();
                            return true;
                        }
                    }

                    return super.onFling(e1, e2, velocityX, velocityY);
                }
            });
        }
    }

}
