/*
 * Turns touch input into scroll deltas along one axis, and leaves reading positions, starting
 * scrolls and reading pointer coordinates to subclasses. While a finger drags, onTouch reports
 * whole-pixel movement through FlingCallback. A fling or startFling starts the Scroller, and
 * postStep(0) begins a Handler loop that reports each step's movement until the scroller finishes.
 * Message 0 ends in onFlingFinished, which posts message 1 for a last pass that ends in
 * stopScrolling.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public abstract class FlingHelper {
    public Scroller scroller;
    public GestureDetector gestureDetector;
    public FlingCallback callback;
    public float lastY;
    public  int currentY;
    public boolean running;
    public Context context;
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            scroller.computeScrollOffset();
            int currentPosition = getCurrentPosition();
            // The delta is the previous position minus the current one. If currentY is 0 and the
            // scroller reads 30, the callback gets -30 and currentY becomes 30. A next read of 45
            // gives -15.
            int delta = currentY - currentPosition;
            currentY = currentPosition;

            if (delta != 0) {
                callback.onScrollBy(delta);
            }

            if (Math.abs(currentPosition - getFinalPosition()) < 1) {
                scroller.forceFinished(true);
            }

            // Each step re-sends its own message kind, so the loop keeps its ending: message 0
            // leads to onFlingFinished and message 1 leads to stopScrolling.
            if (!scroller.isFinished()) {
                handler.sendEmptyMessage(msg.what);
            } else if (msg.what == 0) {
                onFlingFinished();
            } else {
                stopScrolling();
            }
        }
    };


    public FlingHelper(Context context, FlingCallback listener) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // currentY is zeroed so that the first handler step measures its delta against 0.
                currentY = 0;
                doFling(currentY, (int) velocityX, (int) velocityY);
                postStep(0);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        this.callback = listener;
        this.context = context;
    }

    public final void cancelMessages() {
        handler.removeMessages(0);
        handler.removeMessages(1);
    }

    public void stopScrolling() {
        if (running) {
            callback.onScrollStop();
            running = false;
        }
    }

    public final void onFlingFinished() {
        callback.onScrollFinished();
        postStep(1);
    }

    public boolean onTouch(MotionEvent motionEvent) {
        int distance;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = getPointerPosition(motionEvent);
                // A new touch stops any fling and drops queued steps before the drag begins.
                scroller.forceFinished(true);
                cancelMessages();
                callback.onTouchDown();
                break;

            case MotionEvent.ACTION_UP:
                if (scroller.isFinished()) {
                    callback.onFlingStart();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // The distance is cut to whole pixels, and lastY moves only when that distance is
                // non-zero, so small moves add up. From lastY 100.0, a move to 100.6 gives 0 and
                // keeps lastY, and a move to 101.3 then gives 1.
                distance = (int) (getPointerPosition(motionEvent) - lastY);
                if (distance != 0) {
                    startRunning();
                    callback.onScrollBy(distance);
                    lastY = getPointerPosition(motionEvent);

                }
                break;

            default:
                break;
        }

        // When the detector does not handle the release, no fling was recognised and no step loop
        // runs, so the scroll finishes here directly.
        if (!gestureDetector.onTouchEvent(motionEvent) && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            onFlingFinished();
        }
        return true;
    }

    /**
     * Start scroller to fling to specified postion.
     *
     * @param position our expect position
     * @param duration fling duration, 400 if 0
     */
    public void startFling(final int position, int duration) {
        scroller.forceFinished(true);
        currentY = 0;
        // Any current scroll is stopped and currentY is zeroed first, so the first delta counts
        // from 0.
        startScroll(position, duration == 0 ? 400 : duration);
        postStep(0);
        startRunning();
    }

    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        // The handler reads this field on every step, so later steps use the new scroller.
        scroller = new Scroller(context, interpolator);
    }

    /**
     * restart
     */
    public final void postStep(int what) {
        // Both message kinds are removed first, so starting a step loop replaces any step already
        // queued.
        cancelMessages();
        handler.sendEmptyMessage(what);
    }

    public final void startRunning() {
        // onScrollStart fires once per run. stopScrolling clears running, so the next drag or
        // fling fires it again.
        if (!running) {
            running = true;
            callback.onScrollStart();
        }
    }

    public abstract int getCurrentPosition();

    public abstract void startScroll(int position, int duration);

    public abstract void doFling(int position, int x, int y);

    public abstract int getFinalPosition();

    public abstract float getPointerPosition(MotionEvent motionEvent);

    public void abortScroll() {
        scroller.forceFinished(true);
    }


    public interface FlingCallback{

        void onScrollStop();

        void onScrollFinished();

        void onScrollStart();

        void onScrollBy(int delta);

        void onFlingStart();

        void onTouchDown();
    }
}
