/*
 * Drives the paging with a Runnable on a main-thread Handler that schedules itself again after
 * each step. startAutoScroll and stopAutoScroll add and remove that Runnable. Touch dispatch
 * removes it on finger down and posts it again on up or cancel. The constructor replaces
 * ViewPager's private scroller through reflection, so every page animation's duration passes
 * through scrollDurationFactor.
 */
package com.selsavex.common.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 自动翻页的 ViewPager：每隔 interval 毫秒翻到下一页，最后一页之后回到第一页；
 * 可设为手指按下时停止翻页，翻页动画时长按 scrollDurationFactor 放大
 */
public class JiaAutoViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 3000;
    private boolean stopScrollWhenTouch = true;
    private boolean autoScroll;
    private double scrollDurationFactor = 1;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With no adapter or a single page nothing moves, but the task still reschedules, so
            // pages added later start cycling; at index 2 of 3 pages the next item is (2 + 1) % 3
            // = 0.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            // Reads interval on every tick, so setInterval takes effect from the next step.
            handler.postDelayed(this, interval);
        }
    };

    public JiaAutoViewPager(Context context) {
        this(context, null);
    }

    public JiaAutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            // The replacement uses ViewPager's own static sInterpolator, so only the duration
            // differs from the default.
            field.set(this, new Scroller(context, (Interpolator) interpolator.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // The factor is read at each scroll start; with a factor of 2.0, a 300 ms
                    // scroll takes 600 ms.
                    super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
                }
            });
        } catch (ReflectiveOperationException e) {
            // the pager keeps its own scroller and durations
        }
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setScrollDurationFactor(double scrollDurationFactor) {
        this.scrollDurationFactor = scrollDurationFactor;
    }

    public boolean isAutoScroll() {
        return autoScroll;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps repeated starts from queueing two chains that would each advance
        // the page.
        handler.removeCallbacks(next);
        handler.postDelayed(next, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch pausing applies only while auto-scroll is on.
        if (stopScrollWhenTouch && autoScroll) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(next);
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                // After the finger lifts, the next step waits a full interval.
                handler.postDelayed(next, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending steps are dropped when the view leaves the window, so the Handler no longer
        // holds the Runnable or the view.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
