/*
 * Wraps ViewPager with a switch that can turn off finger paging while code-driven page changes
 * keep working, and makes the one-argument setCurrentItem jump without animation.
 */
package com.selsavex.zixun.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

//该类用来设置屏蔽ViewPager的touch事件响应。true响应，false屏蔽
public class NoScrollViewPager extends ViewPager {

    /**
     * While false, both touch methods return false without calling the superclass, so the pager
     * neither intercepts nor consumes touches.
     */
    private boolean isCanScroll = true;

    public NoScrollViewPager(Context context) {
        this(context, null);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        return isCanScroll && super.onTouchEvent(ev);
    }

    /**
     * Routes to the two-argument form with smoothScroll false, so switching pages never animates.
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
