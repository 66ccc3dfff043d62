/*
 * A FrameLayout that slides its second child down from above the top, over its first child. The
 * open flag flips as soon as an open or close starts, so calls made during a 200 ms slide are
 * ignored. Listeners hear SETTLING at the start, then the slide offset, opened or closed, and IDLE
 * at the end. While open, the layout takes every touch that reaches it and closes on a release
 * below the drawer.
 */
package com.selsavex.zixun.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 从上往下拉出的抽屉：第一个子视图是内容，第二个是抽屉。打开时抽屉滑入，点击抽屉外的区域关闭。
 */
public class VerticalDrawerLayout extends FrameLayout {

    public interface VerticalDrawerListener {
        void onVerticalDrawerSlide(View drawerView, float slideOffset);

        void onVerticalDrawerOpened(View drawerView);

        void onVerticalDrawerClosed(View drawerView);

        void onVerticalDrawerStateChanged(int state);
    }

    /**
     * Only these two states are ever reported.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_SETTLING = 2;

    private VerticalDrawerListener listener;
    private int lockMode;
    /**
     * True from the start of an opening slide until the start of a closing one, not only while
     * fully shown.
     */
    private boolean open;

    public VerticalDrawerLayout(Context context) {
        super(context);
    }

    public VerticalDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View drawer = drawer();
        if (drawer != null) {
            // The drawer starts hidden, and openDrawer is what first shows it.
            drawer.setVisibility(GONE);
        }
    }

    private View drawer() {
        // With fewer than two children there is no drawer, and open and close do nothing.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    public void setDrawerListener(VerticalDrawerListener listener) {
        this.listener = listener;
    }

    public void setDrawerLockMode(int lockMode) {
        this.lockMode = lockMode;
    }

    public boolean isDrawerOpen(int gravity) {
        // Only Gravity.TOP can report open.
        return gravity == Gravity.TOP && open;
    }

    public void openDrawer(int gravity) {
        final View drawer = drawer();
        if (drawer == null || open) {
            return;
        }
        open = true;
        drawer.setVisibility(VISIBLE);
        notifyState(STATE_SETTLING);
        // Starts fully above its resting place; the max with 1 keeps the offset nonzero when the
        // height is still 0, as on a first open after GONE, so it then slides from 1 px above.
        drawer.setTranslationY(-Math.max(drawer.getHeight(), 1));
        // The end action runs only when the slide completes, and reports a full offset, then
        // opened, then idle.
        drawer.animate().translationY(0).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVerticalDrawerSlide(drawer, 1f);
                    listener.onVerticalDrawerOpened(drawer);
                }
                notifyState(STATE_IDLE);
            }
        }).start();
    }

    public void closeDrawer(int gravity) {
        final View drawer = drawer();
        if (drawer == null || !open) {
            return;
        }
        open = false;
        notifyState(STATE_SETTLING);
        drawer.animate().translationY(-Math.max(drawer.getHeight(), 1)).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                // Hidden only after the slide out has finished, so it stays visible while moving.
                drawer.setVisibility(GONE);
                if (listener != null) {
                    listener.onVerticalDrawerSlide(drawer, 0f);
                    listener.onVerticalDrawerClosed(drawer);
                }
                notifyState(STATE_IDLE);
            }
        }).start();
    }

    private void notifyState(int state) {
        if (listener != null) {
            listener.onVerticalDrawerStateChanged(state);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View drawer = drawer();
        if (open && drawer != null && event.getActionMasked() == MotionEvent.ACTION_UP
                && event.getY() > drawer.getBottom()) {
            closeDrawer(Gravity.TOP);
            return true;
        }
        // Touches reach here only when no child took them; while open all of them are consumed,
        // even those that do not close the drawer.
        return open || super.onTouchEvent(event);
    }
}
