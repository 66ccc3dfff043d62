/*
 * A round countdown driven by a ValueAnimator: start runs progress linearly from 0 to 1 over
 * duration, each step redraws, and onDraw turns progress into the ring's arc and the seconds
 * label. The finish listener fires only when a run ends on its own, never after a cancel from a
 * restart or from detaching.
 */
package com.selsavex.zixun.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 圆形倒计时：start 后进度环在 duration 内走满，中间显示“跳过”和剩余秒数，走满时回调
 */
public class RoundProgressBar extends View {

    public interface OnProcessFinishListener {
        void onProcessFinish();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Milliseconds for one full ring; onDraw also reads it for the label, so changing it mid-run
     * changes the label at once but not the running animation.
     */
    private long duration = 3000L;
    private float progress;
    private ValueAnimator animator;
    private OnProcessFinishListener listener;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOnProcessFinishListener(OnProcessFinishListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (animator != null) {
            animator.cancel();
        }
        // The old animator was cancelled just above; its own listener sees that cancel and skips
        // the finish callback.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // One flag per run, because Animator.cancel also calls onAnimationEnd after
            // onAnimationCancel.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.onProcessFinish();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Keeps a view that has left the window from reporting finish later.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring width is a twelfth of the view width, e.g. 10 px on a 120 px view, and the oval
        // is inset by the same amount.
        float stroke = getWidth() / 12f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFE5533D);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // Starts at the top (-90 degrees) and sweeps clockwise 360 degrees times progress.
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getHeight() / 4f);
        // Seconds left, rounded up: with 3000 ms and progress 0.5 this is ceil(1.5) = 2; at
        // progress 0 it shows 3, at the end 0.
        long left = (long) Math.ceil(duration * (1 - progress) / 1000.0);
        // Moving the baseline down by a third of the text size roughly centres the text
        // vertically.
        canvas.drawText("跳过 " + left, getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3f, paint);
    }
}
