/*
 * Renders the recording controls of a video capture screen and drives a four-state UI (init, edit,
 * recording, finished) through switchType. A ValueAnimator sized to the view width in onLayout
 * serves as the recording clock. Its linear value fills the ProgressBar, and its play time is the
 * duration passed to the listener. One ClickEvent receives every button tap. It starts recording
 * after a short delay, refuses to stop before the minimum seconds, or forwards close, switch,
 * import, delete and submit to OnViewControlListener. A layout pass must happen before the first
 * record tap, because onLayout is the only place the animator is created.
 */
package com.selsavex.zixun.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.BaseView;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.IconFontDrawableFactory;
import com.selsavex.zixun.StyleableAttrs;
import com.selsavex.zixun.typeface.ZxttFont;
import com.quavavo.meitu.R;

public class VideoControlView extends RelativeLayout {


    /**
     * Host callbacks; may be null, and every call site checks before use.
     */
    private OnViewControlListener mListener;

    private static final long ONE_MINUTE = 1 * 1000;

    private ImageButton mCancelLeftBtn;

    private ImageButton mCloseBtn;

    private ImageButton mSwitchBtn;

    private ImageButton mStopMiddleBtn;

    private ImageButton mSubmitBtn;

    private ValueAnimator mRecordAnim;

    private ProgressBar mProgressBar;

    private TextView gonView1;

    private TextView gonView2;

    private View minStartView;

    /**
     * Holds one of the TYPE_* values; ClickEvent reads it to decide between starting and ignoring
     * a tap, and between import and delete.
     */
    public int mCurType;

    public static final int TYPE_INIT = 0;

    public static final int TYPE_EDIT = 1;

    public static final int TYPE_ING = 2;

    public static final int TYPE_FINISH = 3;

    private BaseView mDelDrad;

    private BaseView mCloseDrad;

    private BaseView mSwitchDrad;

    private BaseView mImprotDrad;

    private BaseView mFinishDrad;

    private TextView minTimeTV;

    /**
     * Full recording length in seconds, read from styled attribute index 0 with a default of 120;
     * it sets the animator duration and scales the minimum-time marker.
     */
    private float mDurationSecond = 120F;

    /**
     * Minimum clip length in seconds; a stop tap before this shows minTimeTV instead of finishing.
     */
    private float mMinStartSecond = 3;

    /**
     * X position in pixels of the minimum-time marker, recomputed on every layout pass.
     */
    private int mLeft;

    private int mMinWidth = 0;

    /**
     * Milliseconds the animator had played when recording stopped; this is the value reported
     * through finishRecord.
     */
    private long mCurrentPlayTime;

    /**
     * Last animated pixel value, reset to 0 whenever recording stops or the view returns to
     * TYPE_INIT.
     */
    private int mCurrentDistance = 0;

    /**
     * Bound to the Looper of the thread that builds the view; runs the delayed record start and
     * hides the minimum-time hint.
     */
    private final Handler mHandler = new Handler();

    /**
     * A single instance is shared by all five buttons in initListener, and it dispatches on the
     * clicked view id.
     */
    @Instrumented
    public class ClickEvent implements View.OnClickListener {


        private void startRecordDelayed() {
            startRecordVideo();
        }

        @Override
        public void onClick(View v) {
            MethodInfo.onClickEventEnter(v, VideoControlView.class);
            switch (v.getId()) {
                case R.id.video_stop_btn:
                    // A running animator means this tap is a stop request. Example with
                    // mMinStartSecond 3: the threshold is 3000 ms, so a stop at 2400 ms only shows
                    // the hint, while a stop at 5000 ms finishes.
                    if (mRecordAnim.isStarted()) {
                        //停止动画
                        mCurrentPlayTime = mRecordAnim.getCurrentPlayTime();
                        if (mCurrentPlayTime < (mMinStartSecond * 1000)) {
                            minTimeTV.setVisibility(VISIBLE);
                            // Removing the pending hide before posting restarts the 1.5 s timer,
                            // so the hint stays up 1.5 s after the last early tap.
                            mHandler.removeCallbacks(mShowMinToast);
                            mHandler.postDelayed(mShowMinToast, 1500);
                        } else {
                            // The state becomes TYPE_FINISH before stopRecordVideo cancels the
                            // animator, so the end listener that cancel triggers sees a state
                            // other than TYPE_ING and does not report the stop a second time.
                            switchType(TYPE_FINISH);
                            stopRecordVideo(mCurrentPlayTime);
                        }
                        Log.e("time", "time:" + mCurrentPlayTime);
                    } else if (mCurType != TYPE_ING) {
                        switchType(TYPE_ING);
                        mHandler.postDelayed(() -> startRecordDelayed(), 100);
                    }
                    break;
                case R.id.img_back:
                    if (mListener != null) {
                        mListener.closeActivity();
                    }
                    break;
                case R.id.img_switch:
                    //切换摄像头
                    if (mListener != null) {
                        mListener.switchVideo();
                    }
                    break;
                // One button, two roles: in TYPE_INIT it shows the import icon and imports; in
                // every other state it shows the delete icon and deletes.
                case R.id.cancel_btn:
                    if (mCurType == TYPE_INIT) {
                        if (mListener != null) {
                            mListener.importVideo();
                        }
                    } else {
                        if (mListener != null) {
                            mListener.delReturnRecord();
                        }
                    }
                    break;
                case R.id.video_submit_btn:
                    //提交视频
                    if (mListener != null) {
                        mListener.submitVideo();
                    }
                    break;
                default:
                    break;
            }
            MethodInfo.onClickEventEnd();
        }
    }

    public VideoControlView(Context context) {
        this(context, null);
    }

    public VideoControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here. Icons are built before initView assigns them, buttons are found before
     * initListener binds them, and switchType runs last while mRecordAnim is still null, so its
     * rewind step is skipped.
     */
    public VideoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.VideoControlView, defStyleAttr, 0);
        mDurationSecond = a.getFloat(0, 120F);
        // The TypedArray must be recycled once the float has been read.
        a.recycle();
        initIconFont();
        initView();
        initListener();
        switchType(TYPE_INIT);
    }

    private void initIconFont() {
        mDelDrad = IconFontDrawableFactory.create(getContext(), ZxttFont.Icon.ico_del, 20, R.color.color_white);
        mCloseDrad = IconFontDrawableFactory.create(getContext(), ZxttFont.Icon.ico_close, 16, R.color.color_white);
        mSwitchDrad = IconFontDrawableFactory.create(getContext(), ZxttFont.Icon.ico_switch, 20, R.color.color_white);
        mImprotDrad = IconFontDrawableFactory.create(getContext(), ZxttFont.Icon.ico_import, 20, R.color.color_white);
        mFinishDrad = IconFontDrawableFactory.create(getContext(), ZxttFont.Icon.ico_finish, 20, R.color.color_white);
    }

    private void initListener() {
        ClickEvent event = new ClickEvent();
        mCancelLeftBtn.setOnClickListener(event);
        mSubmitBtn.setOnClickListener(event);
        mCloseBtn.setOnClickListener(event);
        mSwitchBtn.setOnClickListener(event);
        mStopMiddleBtn.setOnClickListener(event);
    }

    /**
     * Inflates the layout directly into this RelativeLayout, looks up the child views, sets their
     * starting icons and hides the minimum-time hint.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_videocontrol, this);
        mCancelLeftBtn = findViewById(R.id.cancel_btn);
        mCloseBtn = findViewById(R.id.img_back);
        mSwitchBtn = findViewById(R.id.img_switch);
        mStopMiddleBtn = findViewById(R.id.video_stop_btn);
        mSubmitBtn = findViewById(R.id.video_submit_btn);
        mProgressBar = findViewById(R.id.progress);
        minStartView = findViewById(R.id.view);
        minTimeTV = findViewById(R.id.text_view);
        gonView1 = findViewById(R.id.tv1);
        gonView2 = findViewById(R.id.tv2);

        mCancelLeftBtn.setImageDrawable(mImprotDrad);
        mCloseBtn.setImageDrawable(mDelDrad);
        mSwitchBtn.setImageDrawable(mSwitchDrad);
        mSubmitBtn.setImageDrawable(mFinishDrad);

        minTimeTV.setVisibility(INVISIBLE);
    }


    /**
     * Places the minimum-time marker and its hint by hand after RelativeLayout has laid out the
     * children. Example: width 1080, minimum 3 s, duration 120 s gives mLeft = 1080*3/120 = 27 px.
     * The hint is centred on x 27 with 2dp extra on each side, and the marker is 2dp wide and 4dp
     * tall.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The animator is rebuilt on each pass while it is idle, so its range follows the current
        // width. While it is recording it is kept, so progress is not reset.
        if (getWidth() > 0 && (mRecordAnim == null || !mRecordAnim.isStarted())) {
            // The ProgressBar max equals the animator end value, so each animated pixel maps one
            // to one onto progress.
            mRecordAnim = ValueAnimator.ofInt(0, mWidth = getWidth());
            mProgressBar.setMax(mWidth);
        }

        // Uses mWidth from the last pass that rebuilt the animator, including passes where the
        // condition above was false.
        mLeft = (int) (mWidth * mMinStartSecond / mDurationSecond);
        mMinWidth = mLeft;
        minTimeTV.layout(mLeft - minTimeTV.getWidth() / 2 - DensityUtils.dp(2), 0, mLeft + DensityUtils.dp(2)
                + minTimeTV.getWidth() / 2, minTimeTV.getHeight());
        minStartView.layout(mLeft, 0, mLeft + DensityUtils.dp(2), DensityUtils.dp(4));
        minStartView.setBackgroundColor(ColorUtils.getColor(getContext(),R.color.color_cccccc));
    }

    public void setOnViewControlListener(OnViewControlListener listener) {
        mListener = listener;
    }

    /**
     * Hides the bar and marker without changing mCurType.
     */
    public void setProgressBarGon() {
        mProgressBar.setVisibility(INVISIBLE);
        minStartView.setVisibility(GONE);
    }

    //开始录制视频
    public void startRecordVideo() {
        // The update listener mirrors each animated pixel value onto the progress bar.
        mRecordAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                mCurrentDistance = value;
                mProgressBar.setProgress(value);
                Log.e("distance", "value:" + value);
            }
        });
        mRecordAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a natural end at full duration still finds mCurType at TYPE_ING. Example:
                // with 120 s the animator ends near 120000 ms, and that time is reported.
                if (mCurType == TYPE_ING) {
                    //动画自己停止，代表达到录制最大时间
                    Log.e("anim", "all end");
                    mCurrentPlayTime = mRecordAnim.getCurrentPlayTime();
                    Log.e("time", "endtime：" + mCurrentPlayTime);
                    stopRecordVideo(mCurrentPlayTime);
                }
            }
        });
        mRecordAnim.setInterpolator(new LinearInterpolator());
        // Converts seconds to milliseconds; 120F becomes 120000.
        mRecordAnim.setDuration((long) (mDurationSecond * 1000));
        mRecordAnim.start();
        if (mListener != null) {
            mListener.startVideo();
        }
    }

    //停止录制视频
    private void stopRecordVideo(long playtime) {
        if (mListener != null) {
            // The long millisecond value is widened to the float parameter.
            mListener.finishRecord(playtime);
        }
        mRecordAnim.cancel();
        mCurrentDistance = 0;

        switchType(TYPE_FINISH);
    }

    /**
     * Width from the last layout that rebuilt the animator; it is the animator end value and the
     * progress maximum.
     */
    private int mWidth;

    public interface OnViewControlListener {
        void startVideo();

        /**
         * Receives the animator play time in milliseconds.
         */
        void finishRecord(float duration);

        void stopVideo();

        void switchVideo();

        void delReturnRecord();

        void importVideo();

        void submitVideo();

        void closeActivity();
    }


    /**
     * Stores the state and then applies that state's visibility set. Each case touches only some
     * views, so the result also depends on the previous state; for example, TYPE_EDIT leaves
     * mCloseBtn's drawable as it was. Values outside TYPE_* only store mCurType.
     */
    private void switchType(int type) {
        mCurType = type;
        switch (mCurType) {
            case TYPE_INIT:
                // Rewinding the animator to 0 keeps a later start from resuming mid-range.
                mCurrentDistance = 0;
                mProgressBar.setProgress(0);
                if (mRecordAnim != null) {
                    mRecordAnim.setCurrentPlayTime(0);
                }
                mSubmitBtn.setVisibility(INVISIBLE);
                mCancelLeftBtn.setImageDrawable(mImprotDrad);
                mCancelLeftBtn.setVisibility(VISIBLE);
                minTimeTV.setVisibility(INVISIBLE);
                mCloseBtn.setImageDrawable(mCloseDrad);
                mCancelLeftBtn.setImageDrawable(mImprotDrad);
                mProgressBar.setVisibility(VISIBLE);
                minStartView.setVisibility(VISIBLE);
                mStopMiddleBtn.setEnabled(true);
                mSwitchBtn.setVisibility(VISIBLE);
                gonView1.setVisibility(VISIBLE);
                gonView2.setVisibility(VISIBLE);
                gonView2.setText(R.string.touch_start_video);
                mStopMiddleBtn.setVisibility(VISIBLE);
                break;
            case TYPE_EDIT:
                mSubmitBtn.setVisibility(VISIBLE);
                mCancelLeftBtn.setVisibility(VISIBLE);
                gonView1.setVisibility(INVISIBLE);
                gonView2.setVisibility(INVISIBLE);
                mSwitchBtn.setVisibility(INVISIBLE);
                mCancelLeftBtn.setImageDrawable(mDelDrad);
                mProgressBar.setVisibility(INVISIBLE);
                minStartView.setVisibility(GONE);
                // Disabling and removing the middle button means no start or stop tap can arrive
                // in TYPE_EDIT or TYPE_FINISH.
                mStopMiddleBtn.setEnabled(false);
                mStopMiddleBtn.setVisibility(GONE);
                break;
            case TYPE_ING:
                mSubmitBtn.setVisibility(INVISIBLE);
                mProgressBar.setVisibility(VISIBLE);
                gonView1.setVisibility(INVISIBLE);
                gonView2.setVisibility(VISIBLE);
                gonView2.setText(R.string.touch_stop_video);
                // The pressed drawable marks active recording and is swapped back in TYPE_FINISH.
                mStopMiddleBtn.setImageResource(R.drawable.bg_record_btn_press);
                mCancelLeftBtn.setVisibility(INVISIBLE);
                mSwitchBtn.setVisibility(INVISIBLE);
                minStartView.setVisibility(VISIBLE);
                mStopMiddleBtn.setVisibility(VISIBLE);
                break;
            case TYPE_FINISH:
                mSwitchBtn.setVisibility(INVISIBLE);
                mCancelLeftBtn.setImageDrawable(mDelDrad);
                gonView1.setVisibility(INVISIBLE);
                gonView2.setVisibility(INVISIBLE);
                mStopMiddleBtn.setImageResource(R.drawable.bg_record_btn);
                mProgressBar.setVisibility(INVISIBLE);
                minStartView.setVisibility(GONE);
                mStopMiddleBtn.setEnabled(false);
                mStopMiddleBtn.setVisibility(GONE);
                break;
        }
    }

    //恢复初始状态
    private void resetRecordAnim() {
        // Cancelling fires the end listener, so calling this while mCurType is TYPE_ING also
        // reports finishRecord.
        mRecordAnim.cancel();
        mCurrentDistance = 0;
    }

    /**
     * Lets the host move the view to any TYPE_* state, for example TYPE_EDIT after recording.
     */
    public void setType(int type) {
        mCurType = type;
        switchType(mCurType);
    }

    /**
     * Posted 1500 ms after an early stop tap to hide the minimum-time hint again.
     */
    public Runnable mShowMinToast = new Runnable() {
        @Override
        public void run() {
            minTimeTV.setVisibility(INVISIBLE);
        }
    };
}
