/*
 * A vertical index bar that draws a list of short labels in equal-height rows and reports touches
 * on them. setLetters fills the list, and onMeasure records the size that onDraw uses to center
 * the rows vertically and highlight the current row with a red badge. dispatchTouchEvent maps the
 * touch y to a row index using mItemStartY, which only onDraw computes, so touch mapping relies on
 * at least one earlier draw. Selection changes go to an OnSideBarListener, which also receives
 * touch start and end.
 */
package com.selsavex.zixun.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.List;

public class QuickSideBarView extends View {

    private int mHeight;
    private int mWidth;
    private Paint mPaint = new Paint();
    private Paint mCirclePaint = new Paint();
    private int mTextColor = Color.parseColor("#FFCCCCCC");
    private int mTextColorCurr = Color.parseColor("#FFFEFEFE");
    /**
     * 0 is a fully transparent colour, so rows that are not selected draw no visible badge.
     */
    private int mCircleColor = 0;
    private int mCircleColorCurr = Color.parseColor("#FFDC0000");
    private float mTextSize;

    private float mItemHeight;
    /**
     * -1 means no row is selected, and setCurrPost sets it back to -1 for a label that is not in
     * the list.
     */
    private int mCurrentPosition = -1;
    /**
     * The top of the first row, written by onDraw and read by dispatchTouchEvent.
     */
    private float mItemStartY;

    private List<String> mData = new ArrayList<>();
    private OnSideBarListener listener;
    /**
     * Reused for every label's text bounds so that onDraw does not allocate.
     */
    public Rect rect = new Rect();
    public RectF circleRect = new RectF();


    public QuickSideBarView(Context context) {
        super(context);
        init(context);
    }

    public QuickSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuickSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public QuickSideBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The text size is rounded to whole pixels, while the row height keeps its fractional
        // value.
        mTextSize = context.getResources().getDimensionPixelSize(R.dimen.quick_sidebar_text_size);
        mItemHeight = context.getResources().getDimension(R.dimen.quick_sidebar_item_height);

        mPaint.setAntiAlias(true);
        mPaint.setTextSize(mTextSize);
        mPaint.setFakeBoldText(true);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mCirclePaint.setAntiAlias(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        final int oldPosition = mCurrentPosition;
        // The int cast truncates toward zero. With start 100 and row height 40, y=185 gives 2.125,
        // which becomes row 2. But y=90 gives -0.25, which also becomes 0, so touches just above
        // the first row still select it.
        final int newPosition = (int) ((y - mItemStartY) / mItemHeight);

        // DOWN, MOVE and CANCEL all pass through here, and only UP takes the else branch.
        if (action != MotionEvent.ACTION_UP) {
            if (oldPosition != newPosition) {
                // A row outside the list leaves the selection unchanged, but the view is still
                // redrawn below.
                if (newPosition >= 0 && newPosition < mData.size()) {
                    mCurrentPosition = newPosition;
                    if (listener != null) {
                        listener.onLetterChanged(mData.get(newPosition), mCurrentPosition);
                    }
                }
                invalidate();
            }
            // CANCEL ends the touch state but keeps whatever row was last selected.
            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (listener != null) {
                    listener.onLetterTouching(false);
                }
            } else if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
                listener.onLetterTouching(true);
            }
        } else {
            if (listener != null) {
                listener.onLetterTouching(false);
            }
            invalidate();
        }

        // Consuming every event, DOWN included, keeps the MOVE and UP events of the gesture coming
        // to this view.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // letters are centered vertically in the view
        mItemStartY=(mHeight - mData.size() * mItemHeight) / 2;
        for (int i = 0; i < mData.size(); i++) {

            if (i == mCurrentPosition) {
                mPaint.setColor(mTextColorCurr);
                mCirclePaint.setColor(mCircleColorCurr);
            } else {
                mPaint.setColor(mTextColor);
                mCirclePaint.setColor(mCircleColor);
            }
            mPaint.getTextBounds(mData.get(i), 0, mData.get(i).length(), rect);

            float x = (int) ((mWidth - rect.width()) * 0.5);
            // This is the text baseline for drawText: half of the row's spare height, plus the
            // row's offset, plus the start of the list.
            float y = (int) ((mItemHeight - rect.height()) * 0.5) + mItemHeight * i + mItemStartY;
            // A one-character label gets one circle of radius 20. A longer label gets a pill made
            // of two end circles joined by a rectangle spanning y-30 to y+10, which matches the
            // circles' vertical extent.
            if(mData.get(i).length() ==1){
                canvas.drawCircle(mWidth / 2, y - 10, 20, mCirclePaint);
            }else{
                canvas.drawCircle(x + 10, y - 10, 20, mCirclePaint);
                canvas.drawCircle(mWidth - x - 10, y - 10, 20, mCirclePaint);
                circleRect.set(x + 10, (int) (y - 30), rect.width() + x - 10, (int) (y + 10));
                canvas.drawRect(circleRect, mCirclePaint);
            }


            canvas.drawText(mData.get(i), x, y, mPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // These are stored for onDraw, which centers the labels using them.
        mHeight = getMeasuredHeight();
        mWidth = getMeasuredWidth();
    }

    public void setCurrPost(String curr) {
        // indexOf returns -1 when the label is missing, which clears the highlight.
        int newPosition = mData.indexOf(curr);
        if (newPosition != mCurrentPosition) {
            mCurrentPosition = newPosition;
            invalidate();
        }
    }

    public void setLetters(List<String> letters) {
        if (!mData.isEmpty()) {
            mData.clear();
        }

        // The elements are copied into this view's own list, so later changes to the caller's list
        // are not seen here.
        mData.addAll(letters);
        invalidate();
    }

    public void setOnQuickSideBarListener(OnSideBarListener listener) {
        this.listener = listener;
    }

    public interface OnSideBarListener {
        void onLetterChanged(String letter, int position);

        void onLetterTouching(boolean touching);
    }
}
