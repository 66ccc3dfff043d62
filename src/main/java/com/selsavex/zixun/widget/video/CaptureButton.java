/*
 * A round record button drawn as two filled concentric circles, with a progress arc while held.
 * ACTION_DOWN arms a 500 ms long-press task. Releasing before it fires calls takePictures. After
 * it fires, the circles animate for 100 ms, then recordStart is called and a linear animator
 * sweeps the arc over mDurationSecond. Release or the animator's end goes through recordEnd, which
 * reports recordShort or recordEnd and animates the circles back. mState is the shared state read
 * by the touch handler, the posted runnables and the animator listeners, all of which run on the
 * view's UI thread through post, postDelayed and ValueAnimator.
 */
package com.selsavex.zixun.widget.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.StyleableAttrs;

/**
 * desc: 录制按钮
 */
public class CaptureButton extends View {

    /**
     * 拍摄按钮所需功能
     */
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;//只能拍照
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;//只能录像
    public static final int BUTTON_STATE_BOTH = 0x103;//两者都可以


    /**
     * Holds the same three values as the BUTTON_STATE constants. It is used only as a marker on
     * mBtnState and setButtonFeatures.
     */
    public @interface CaptureState {
        int only_capture = 0x101;
        int only_recorder = 0x102;
        int both = 0x103;
    }


    /*按钮状态*/
    public static final int STATE_NULL = 0;//空闲状态
    public static final int STATE_PRESSED_CLICK = 1;//按下状态--单击
    public static final int STATE_UNPRESSED_CLICK = 2;//松开状态 --单击
    public static final int STATE_PRESSED_LONG_CLICK = 3;//按下长按状态
    public static final int STATE_UNPRESSED_LONG_CLICK = 4;//松开长按状态
    public static final int STATE_EDIT = 5;
    /**
     * Current press state, one of the STATE_ constants. onDraw shows the arc only for
     * STATE_PRESSED_LONG_CLICK, and the animator listeners act only in that state.
     */
    private int mState;
    /**
     * Decides whether a press may arm the long press (recording) and whether a short release may
     * call takePictures.
     */
    @CaptureState
    private int mBtnState;

    /*尺寸*/
    private float mMaxExRadius;//最大扩展圆半径
    private float mMinInnerRadius;//最小的内外圆半径
    private float mInnerCircleRadius;//内部内圆半径
    private float mExCircleRadius;//外部内圆半径
    private float mCenterX, mCenterY;//圆心点
    /**
     * Arc sweep in degrees, copied from mRecordAnim while long-pressed and reset to 0 by
     * resetRecordAnim.
     */
    private float mProgress;//进度条进度值
    /**
     * Seconds, multiplied by 1000 for the animator duration and the time-up report.
     */
    private float mDurationSecond;//录制时长
    private int mBtnSize;//按钮直径

    /*    颜色*/
    private int mExCircleBgColor;//外部背景圆色
    private int mInnerCircleBgColor;//内部圆背景圆色
    private int mStrokeColor;//环形进度条圆色
    /**
     * Used both as the arc's stroke width and as the inset of mRectF and the circle radii.
     */
    private float mStrokeSize;//根据尺寸和内圆判断的圆环进度条宽度

    /**
     * 各视图工具
     */
    private Paint mPaint;
    private RectF mRectF = new RectF();//圆环绘制区域
    private CaptureListener mCaptureListener;
    private Context mContext;

    /**
     * 动画工具
     */
    private ValueAnimator mRecordAnim = ValueAnimator.ofFloat(0f, 360f + 2);//录制曾大时间

    /**
     * 消息处理工具
     */
    private LongPressRunnable mLongPressRunnable;
    private RecordRunnable mRecordRunnable;

    /**
     * When true, ACTION_DOWN does not arm the long press.
     */
    private boolean isRecorder = false;//是否支持录像

    public CaptureButton(Context context) {
        this(context, null);
    }

    public CaptureButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptureButton(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;
        // Default diameter used when measured with AT_MOST. onLayout replaces it with the real
        // width.
        mBtnSize = DensityUtils.dpToPx(60);

        // Attributes are read by index 0 to 4, so the order of StyleableAttrs.CaptureButton must
        // match: duration, outer color, inner color, arc color, stroke size.
        TypedArray ta = mContext.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.CaptureButton, defStyleAttr,
                0);

        mDurationSecond = ta.getFloat(0, 5f);
        mExCircleBgColor = ta.getColor(1, Color.WHITE);
        mInnerCircleBgColor = ta.getColor(2, 0xFFEE2D1B);
        mStrokeColor = ta.getColor(3, 0x9900CC00);
        mStrokeSize = ta.getDimension(4, DensityUtils.dpToPx(3));
        setMinimumWidth(mBtnSize);
        setMinimumHeight(mBtnSize);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mProgress = 0;
        mLongPressRunnable = new LongPressRunnable();
        mRecordRunnable = new RecordRunnable();
        mState = STATE_NULL;
        mBtnState = BUTTON_STATE_BOTH;//默认支持
    }

    /**
     * AT_MOST (wrap_content) returns mBtnSize even when the limit is smaller. EXACTLY and
     * UNSPECIFIED return the spec's size as given.
     */
    private int measureSize(int spec) {
        int r;
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);

        if (mode == MeasureSpec.AT_MOST) {
            r = mBtnSize;
        } else {
            r = size;
        }

        return r;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the width is read, so the circles and arc assume a square view. The height plays no
        // part in the radii or the center.
        if (getWidth() > 0) {
            mBtnSize = getWidth();
        }

        // mBtnSize / 2 is integer division. Example with 180 px and a 9 px stroke: max 90, outer
        // (90-9)*0.75=60.75, inner 40.5, minimum inner 30.375.
        mMaxExRadius = mBtnSize / 2;
        mExCircleRadius = (mMaxExRadius - mStrokeSize) * 0.75f;
        mInnerCircleRadius = (mMaxExRadius - mStrokeSize) * 0.5f;
        mMinInnerRadius = mInnerCircleRadius * 0.75f;

        // The rectangle is inset by the stroke size on each side, so the arc's radius is
        // mMaxExRadius minus mStrokeSize.
        mRectF.set(mStrokeSize, mStrokeSize, mBtnSize - mStrokeSize,
                mBtnSize - mStrokeSize);

        mCenterX = (mBtnSize / 2);
        mCenterY = (mBtnSize / 2);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paint is shared and the arc branch leaves it in STROKE mode, so FILL is set again on
        // every draw.
        mPaint.setStyle(Paint.Style.FILL);

        //外部背景圆
        mPaint.setColor(mExCircleBgColor);
        canvas.drawCircle(mCenterX, mCenterY, mExCircleRadius, mPaint);

        //内部背景圆
        mPaint.setColor(mInnerCircleBgColor);
        canvas.drawCircle(mCenterX, mCenterY, mInnerCircleRadius, mPaint);

        if (mState == STATE_PRESSED_LONG_CLICK) {//长按准备录像状态
            mPaint.setAntiAlias(true);
            mPaint.setColor(mStrokeColor);
            mPaint.setStyle(Paint.Style.STROKE);//画空心圆环
            mPaint.setStrokeWidth(mStrokeSize);
            // A start angle of -90 is twelve o'clock, and the sweep runs clockwise by mProgress
            // degrees.
            canvas.drawArc(mRectF, -90, mProgress, false, mPaint);
        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The method always returns true, so the view keeps receiving the rest of the gesture
        // after ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerCount() > 1) {//多指操作，不响应
                    break;
                }
                mState = STATE_PRESSED_CLICK;

                if (!isRecorder && (mBtnState == BUTTON_STATE_ONLY_RECORDER || mBtnState == BUTTON_STATE_BOTH)) {
                    // If the finger lifts within 500 ms, handlerUnpressedByState removes this
                    // callback and mState is still STATE_PRESSED_CLICK, which leads to
                    // takePictures.
                    postDelayed(mLongPressRunnable, 500);
                }
                break;
            case MotionEvent.ACTION_UP:
                handlerUnpressedByState();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled short press drops to the idle state so no picture is taken. A
                // cancelled long press still goes through recordEnd.
                if (mState == STATE_PRESSED_CLICK) {
                    mState = STATE_NULL;
                }
                handlerUnpressedByState();
                break;
        }
        return true;
    }

    /**
     * 获得焦点时重置按钮状态
     * @param isFoucus
     */
    @Override
    public void onWindowFocusChanged(boolean isFoucus) {
        super.onWindowFocusChanged(isFoucus);
        // Regaining focus runs the release path, so a press left open while focus was lost ends
        // its recording. A press still in STATE_PRESSED_CLICK calls takePictures.
        if(isFoucus){
            handlerUnpressedByState();
        }
    }

    /**
     * 恢复默认按钮状态
     */
    private void handlerUnpressedByState() {
        removeCallbacks(mLongPressRunnable);//移除长按回调

        switch (mState) {
            case STATE_PRESSED_CLICK:
                if(mCaptureListener!=null&&(mBtnState==BUTTON_STATE_ONLY_CAPTURE||mBtnState ==BUTTON_STATE_BOTH)){
                    mCaptureListener.takePictures();
                }
                break;

            case STATE_PRESSED_LONG_CLICK:
                mState = STATE_UNPRESSED_LONG_CLICK;
                // Drops a record task that may already be posted. The recordEnd call below reads
                // the animator's play time before resetRecordAnim cancels it.
                removeCallbacks(mRecordRunnable);
                recordEnd(false);
                break;
        }
        // Every path ends here in the idle state, including after recordEnd has set
        // STATE_UNPRESSED_LONG_CLICK.
        mState = STATE_NULL;
    }

    /**
     * 结束录像
     * @param isTimeUp 是否录制时间到
     */
    private void recordEnd(boolean isTimeUp) {
        // The state is set before anything else. Cancelling mRecordAnim in resetRecordAnim fires
        // onAnimationEnd, and this state stops that listener from calling recordEnd(true) again.
        mState = STATE_UNPRESSED_LONG_CLICK;
        if (mCaptureListener != null) {
            // Example: release at 700 ms calls recordShort(700), release at 3200 ms calls
            // recordEnd(3200), and time-up with 5 s reports recordEnd(5000) instead of the play
            // time.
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
     * Cancels the sweep and clears the arc. It then animates the circles from their expanded sizes
     * back to the resting radii.
     */
    private void resetRecordAnim() {
        mRecordAnim.cancel();
        mProgress = 0;
        invalidate();
        // Same formulas as onLayout. These values are the targets passed into startAnimation on
        // the next line.
        mExCircleRadius = (mMaxExRadius - mStrokeSize) *0.75f;
        mInnerCircleRadius = (mMaxExRadius - mStrokeSize) *0.5f;
        startAnimation(mMaxExRadius, mExCircleRadius, mMinInnerRadius, mInnerCircleRadius);
    }

    /**
     * Runs the outer and inner radius animators together for 100 ms. Each update stores its radius
     * and redraws. Only the outer one's end listener moves on to recording, and only while the
     * long press is still held, so a release during those 100 ms stops the sequence.
     */
    private void startAnimation(float startExR, float endExR, float startinnerR, float endinnerR) {
        ValueAnimator exAnim = ValueAnimator.ofFloat(startExR, endExR);
        ValueAnimator innerAnim = ValueAnimator.ofFloat(startinnerR, endinnerR);

        exAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mExCircleRadius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        innerAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mInnerCircleRadius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        exAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(mState==STATE_PRESSED_LONG_CLICK){
                    if(mCaptureListener!=null){
                        mCaptureListener.recordStart();
                    }
                    post(mRecordRunnable);
                }
            }
        });

        exAnim.setDuration(100);
        innerAnim.setDuration(100);
        exAnim.start();
        innerAnim.start();
    }

    /*录制录像任务*/
    public class LongPressRunnable implements Runnable {

        private LongPressRunnable() {}

        @Override
        public void run() {
            mState = STATE_PRESSED_LONG_CLICK;
            startAnimation(mExCircleRadius, mMaxExRadius, mInnerCircleRadius, mMinInnerRadius);
        }
    }

    /**
     * 实际开始录像任务
     */
    public class RecordRunnable implements Runnable {

        private RecordRunnable() {}

        @Override
        public void run() {
            mRecordAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Progress is stored only while held, so redraws after release or cancel leave
                    // mProgress at the 0 set by resetRecordAnim.
                    if (mState == STATE_PRESSED_LONG_CLICK) {
                        mProgress = (float) animation.getAnimatedValue();
                    }
                    invalidate();
                }
            });
            mRecordAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // onAnimationEnd also fires on cancel. Cancellation happens after the state
                    // has left STATE_PRESSED_LONG_CLICK, so only a natural finish while held
                    // reaches recordEnd(true).
                    if (mState == STATE_PRESSED_LONG_CLICK) {
                        recordEnd(true);// 录制时间到
                    }
                }
            });

            mRecordAnim.setInterpolator(new LinearInterpolator());
            // Example: 5f gives 5000 ms, so the arc gains about 72 degrees per second.
            mRecordAnim.setDuration((long) (mDurationSecond * 1000));
            mRecordAnim.start();
        }
    }


    /**
     * Callbacks are made on the view's UI thread from touch handling, posted tasks and animator
     * listeners.
     */
    public interface CaptureListener {
        /**
         * start to capture
         */
        void takePictures();

        /**
         * start to record
         */
        void recordStart();

        /**
         * stop to record because too short or time out limit
         * @param time
         */
        void recordShort(long time);

        /**
         * end to record
         * @param time
         */
        void recordEnd(long time);

        /**
         * error, may be permission denied...etc
         */
        void recordError();
    }

    /**
     * set video record duration
     * @param mDurationSecond
     */
    public void setDuration(float mDurationSecond) {
        // Read when a recording starts and in the time-up report, so a change does not alter a
        // sweep already running.
        this.mDurationSecond = mDurationSecond;
    }


    public void setCaptureListener(CaptureListener mCaptureListener) {
        this.mCaptureListener = mCaptureListener;
    }

    /**
     * set layout button type
     * @param type
     */
    public void setType(int type) {
        // Writes the value straight into the press state and redraws. STATE_PRESSED_LONG_CLICK
        // shows the arc.
        this.mState = type;
        invalidate();
    }



    public void setButtonFeatures(@CaptureState int state){
        // Read on the next ACTION_DOWN and on the next short release.
        this.mBtnState = state;
    }

    public boolean isRecorderEnable() {
        return isRecorder;
    }
}
