/*
 * A recording bar that inflates layout_capture: a capture image, a horizontal ProgressBar and a
 * small marker view. Holding the image for 500 ms starts an int animator from 0 to the layout
 * width over mDurationSecond. onDraw pushes its value into the progress bar. Release or the
 * animator's end reports to a CaptureButton.CaptureListener with the same short/end rules as
 * CaptureButton. A short tap only resets the state. The marker is placed at mMinStartSecond /
 * mDurationSecond of the width.
 */
package com.selsavex.zixun.widget.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.DensityUtils;
import com.quavavo.meitu.R;

public class CaptureLayout extends RelativeLayout {
    public static final int STATE_NULL = 0;//空闲状态
    public static final int STATE_PRESSED_CLICK = 1;//按下状态--单击
    public static final int STATE_UNPRESSED_CLICK = 2;//松开状态 --单击
    public static final int STATE_PRESSED_LONG_CLICK = 3;//按下长按状态
    public static final int STATE_UNPRESSED_LONG_CLICK = 4;//松开长按状态


    private ImageView recordBtn;
    private ProgressBar progressBar;
    private View minStartView;//视频最小发生view

    /**
     * Shared by the touch listener, RecordRunnable and the animator listeners.
     */
    private int mState;

    private int mWidth;
    /**
     * Pixels along the width, copied from the animator while held and shown by the progress bar.
     */
    private int mCurrentDistance;

    private float mStrokeSize;
    private Paint mPaint;

    private CaptureButton.CaptureListener mCaptureListener;

    /**
     * Created in onLayout, so recording depends on at least one layout pass with a positive width.
     */
    private ValueAnimator mRecordAnim;
    private RecordRunnable mRecordRunnable;

    private float mDurationSecond = 5;
    /**
     * With the defaults the marker sits at 1.5 / 5 = 30% of the width.
     */
    private float mMinStartSecond = 1.5f;

    private boolean isRecorder = false;


    private static final long ONE_MINUTE = 1000;

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        mCurrentDistance = 0;
        mRecordRunnable = new RecordRunnable();
        mState = STATE_NULL;
        // A ViewGroup skips onDraw by default. That would stop progressBar.setProgress from
        // running.
        setWillNotDraw(false);
    }


    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_capture, this);
        recordBtn = (ImageView) view.findViewById(R.id.capture_btn);
        // The listener returns false, leaving the event to the ImageView's own handling. The
        // ACTION_UP branch runs only if that view takes the gesture.
        recordBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (event.getPointerCount() > 1) {//多指操作，不响应
                            break;
                        }
                        mState = STATE_PRESSED_CLICK;

                    if (!isRecorder) {
                        // Release within 500 ms removes this task, so no recording starts and no
                        // picture callback exists here.
                        postDelayed(mRecordRunnable, 500);
                    }
                    break;
                    case MotionEvent.ACTION_UP:
                        handlerUnpressedByState();
                        break;
                }
                return false;
            }
        });
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        minStartView = view.findViewById(R.id.view);
    }

    /**
     * Ends a long press through recordEnd(false), then always returns to the idle state.
     */
    private void handlerUnpressedByState() {
        // Removing the callback first stops a short tap from starting a recording after release.
        removeCallbacks(mRecordRunnable);
        if (mState == STATE_PRESSED_LONG_CLICK) {
            mState = STATE_UNPRESSED_LONG_CLICK;
            // recordEnd reads the animator's play time before resetRecordAnim cancels it.
            recordEnd(false);
        }

        mState = STATE_NULL;
    }

    /**
     * 结束录像
     * @param isTimeUp 是否录制时间到
     */
    private void recordEnd(boolean isTimeUp) {
        // The state is set first so the end listener, fired by cancel in resetRecordAnim, does not
        // call recordEnd again. Example: release at 700 ms calls recordShort(700), release at 3000
        // ms calls recordEnd(3000), and time-up with 5 s reports 5000.
        mState = STATE_UNPRESSED_LONG_CLICK;
        if (mCaptureListener != null) {
            if (mRecordAnim.getCurrentPlayTime() < 1000 && !isTimeUp) {
                mCaptureListener.recordShort(mRecordAnim.getCurrentPlayTime());
            } else if(isTimeUp){
                mCaptureListener.recordEnd((long) (mDurationSecond * 1000));
            }else {
                mCaptureListener.recordEnd(mRecordAnim.getCurrentPlayTime());
            }

        }

        resetRecordAnim();
    }

    /**
     * After the cancel, the invalidate makes onDraw push 0 into the progress bar.
     */
    private void resetRecordAnim() {
        mRecordAnim.cancel();
        mCurrentDistance = 0;
        invalidate();

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar's max is the width, so the value is in pixels. Example: at 2.5 s of 5 s on 1080
        // px the value is 540, half full.
        progressBar.setProgress(mCurrentDistance);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getWidth() > 0) {
            mWidth = getWidth();
            // Each layout with a positive width replaces the animator with a new one from 0 to
            // that width.
            mRecordAnim = ValueAnimator.ofInt(0, mWidth);
        }

        // Example: 1080 * 1.5 / 5 = 324. This runs after super.onLayout, so the 3 dp square marker
        // is placed over the RelativeLayout's own placement.
        int startX = (int) (mWidth * mMinStartSecond / mDurationSecond);
        minStartView.layout(startX, 0, startX + DensityUtils.dpToPx(3), DensityUtils.dpToPx(3));
        minStartView.setBackgroundColor(ColorUtils.getColor(getContext(), R.color.color_red));
        progressBar.setMax(mWidth);
    }

    /**
     * 获得焦点时重置按钮状态
     *
     * @param isFoucus
     */
    @Override
    public void onWindowFocusChanged(boolean isFoucus) {
        super.onWindowFocusChanged(isFoucus);
        if (isFoucus) {
            // Regaining focus ends any recording left open while focus was away.
            handlerUnpressedByState();
        }
    }

    public class RecordRunnable implements Runnable {

        private RecordRunnable() {}

        @Override
        public void run() {
            // Unlike CaptureButton, there is no grow animation: the long-press state and the sweep
            // start together.
            mState = STATE_PRESSED_LONG_CLICK;
            mRecordAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mState == STATE_PRESSED_LONG_CLICK) {
                        mCurrentDistance = (int) animation.getAnimatedValue();
                    }
                    invalidate();
                }
            });
            mRecordAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Cancel also fires this listener, but the state has changed by then, so only
                    // a natural finish while held reports time-up.
                    if (mState == STATE_PRESSED_LONG_CLICK) {
                        recordEnd(true);
                    }
                }
            });
            mRecordAnim.setInterpolator(new LinearInterpolator());
            // Example: 5 s gives 5000 ms to cover the full width.
            mRecordAnim.setDuration((long) (mDurationSecond * 1000));
            mRecordAnim.start();
        }
    }



    public void setCaptureListener(CaptureButton.CaptureListener mCaptureListener) {
        this.mCaptureListener = mCaptureListener;
    }



}
