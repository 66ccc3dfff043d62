/*
 * Builds a single form row from an inflated layout: a left label, an edit field inside a middle
 * container, a clear button on the right and a line under the row. The constructor reads styled
 * attributes for the label and field text, the hint, the maximum input length, the margins and the
 * line visibility, and init then applies them. A text watcher and a focus listener both pass the
 * last trimmed length and focus state to setDelVisible, which shows or hides the clear button
 * according to the current type. Clicking that button empties the field and then notifies the
 * delete listener, and the margins are applied again on every layout pass.
 */
package com.selsavex.zixun.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.BaseView;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.IconFontDrawableFactory;
import com.selsavex.zixun.StyleableAttrs;
import com.selsavex.zixun.typeface.ZxttFont;
import com.quavavo.meitu.R;

@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess", "unused"})
public class SelfControlEditView extends LinearLayout {

    // Clear-button modes for setType: GENERAL ties the button to focus and content, FORCE_SHOW
    // keeps it visible, and FORCE_HIDE keeps it invisible.
    public static final int TYPE_GENERAL = 1;
    public static final int TYPE_FORCE_SHOW = 2;
    public static final int TYPE_FORCE_HIDE = 3;

    private TextView mLeftTv;
    private LinearLayout mMiddleLy;
    private EditText mMiddleEdit;
    private ImageButton mRightBtn;
    private View mBowLineView;

    private LinearLayout mParent;

    private int mCurType = TYPE_GENERAL;
    // Trimmed length of the text as of the last afterTextChanged; it stays 0 until the field
    // changes after the listeners are attached.
    private int mLength;

    private float mLeftTvMarginLeftValue;
    private float mMiddleLyMarginLeftValue;
    private float mBowLineMarginLeftValue;
    private float mBowLineMarginRightValue;

    private String mLeftTvShowTxt;
    private String mMiddleTvShowTxt;
    private String mMiddleTvShowHintTxt;

    // Last focus state reported by the edit field, kept so that text changes and setType can work
    // out the clear button again.
    private boolean mHasFocus;

    // Maximum number of characters the edit field accepts, read from the attributes with a default
    // of 10.
    private int mMiddleTvShowLength;

    private boolean mBowLineVisible;
    public OnTextChangeListener mListener;
    private OnDelListener mDelListener;

    public SelfControlEditView(final Context context) {
        this(context, null);
    }

    public SelfControlEditView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfControlEditView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each numeric index selects an entry of StyleableAttrs.SelfControlEditView. The fallbacks
        // are 13dp for the label margin, 98dp for the middle container margin, 0 for both line
        // margins and a visible line.
        final TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.SelfControlEditView, defStyleAttr, 0);
        mLeftTvMarginLeftValue = ta.getDimension(3, DensityUtils.dpToPx(13f));
        mLeftTvShowTxt = ta.getString(4);
        mMiddleLyMarginLeftValue = ta.getDimension(6, DensityUtils.dpToPx(98f));
        mMiddleTvShowTxt = ta.getString(7);
        mMiddleTvShowLength = ta.getInt(8, 10);
        mMiddleTvShowHintTxt = ta.getString(5);
        mBowLineVisible = ta.getBoolean(2, true);
        mBowLineMarginLeftValue = ta.getDimension(0, DensityUtils.dpToPx(0f));
        mBowLineMarginRightValue = ta.getDimension(1, DensityUtils.dpToPx(0f));
        ta.recycle();
        // init must run before initListener, because the listeners are attached to views that init
        // looks up.
        init();
        initListener();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_self_control_edit, this);
        mLeftTv = (TextView) view.findViewById(R.id.text_view);
        mMiddleLy = (LinearLayout) view.findViewById(R.id.linear_layout);
        mMiddleEdit = (EditText) view.findViewById(R.id.edit_text1);
        mRightBtn = (ImageButton) view.findViewById(R.id.button1);
        mBowLineView = view.findViewById(R.id.bowline);
        mParent = (LinearLayout) view.findViewById(R.id.parent);

        // The filter is set before the initial text, so an initial text longer than the limit is
        // cut to it.
        mMiddleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMiddleTvShowLength)});
        mLeftTv.setText(mLeftTvShowTxt);
        // The text watcher is not attached yet, so this value does not reach the text listener and
        // does not update mLength.
        mMiddleEdit.setText(mMiddleTvShowTxt);
        mMiddleEdit.setHint(mMiddleTvShowHintTxt);
        BaseView icon = IconFontDrawableFactory.create(getContext(), ZxttFont.Icon.ico_cancel, 20, R.color.color_cccccc);
        mRightBtn.setImageDrawable(icon);
        // INVISIBLE rather than GONE keeps the button's space reserved, so showing it later does
        // not shift the field.
        mRightBtn.setVisibility(INVISIBLE);
        if (mBowLineVisible) {
            mBowLineView.setVisibility(VISIBLE);
        } else {
            mBowLineView.setVisibility(INVISIBLE);
        }
        // The row height is fixed at 47dp. The parent view's layout params must be LinearLayout
        // params for the cast in setViewHight to succeed.
        setViewHight(DensityUtils.dpToPx(47f));
    }

    private void initListener() {
        mMiddleEdit.addTextChangedListener(mTextWatcher);

        mMiddleEdit.setOnFocusChangeListener(mFocusChangeListener);

        mRightBtn.setOnClickListener(mClickListener);

    }

    public TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //do nothing
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The trimmed length is stored so that focus changes can reuse it. A field holding
            // only spaces counts as empty.
            mLength = s.toString().trim().length();
            setDelVisible(mHasFocus, mLength);
            // The field is copied into a local before the null check and the call.
            OnTextChangeListener listener = mListener;
            if (null != listener) {
                listener.onNowText(s.toString().trim(), SelfControlEditView.this);
            }
        }
    };
    public OnFocusChangeListener mFocusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            mHasFocus = hasFocus;
            setDelVisible(mHasFocus, mLength);
        }
    };
    public OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MethodInfo.onClickEventEnter(v, SelfControlEditView.class);
            // Clearing the text runs afterTextChanged synchronously, so the text listener receives
            // an empty string before the delete listener is told.
            mMiddleEdit.setText("");
            OnDelListener listener = mDelListener;
            if (null != listener) {
                listener.onDelView(SelfControlEditView.this);
            }
            MethodInfo.onClickEventEnd();
        }
    };

    public interface OnTextChangeListener {
        void onNowText(String text, SelfControlEditView selfControlEditView);
    }

    public interface OnDelListener {
        void onDelView(SelfControlEditView eebView);
    }

    public void setOnTextChangeListener(final OnTextChangeListener listener) {
        mListener = listener;
    }

    public void setOnDelListener(final OnDelListener listener) {
        mDelListener = listener;
    }

    // Example: in TYPE_GENERAL with focus and a trimmed length of 3, the button is shown; losing
    // focus or a length of 0 hides it. An unknown type leaves the button as it is.
    private void setDelVisible(final boolean focus, final int length) {
        switch (mCurType) {
            case TYPE_GENERAL:
                if (focus) {
                    if (length > 0) {
                        mRightBtn.setVisibility(VISIBLE);
                    } else {
                        mRightBtn.setVisibility(INVISIBLE);
                    }
                } else {
                    mRightBtn.setVisibility(INVISIBLE);
                }
                break;
            case TYPE_FORCE_HIDE:
                mRightBtn.setVisibility(INVISIBLE);
                break;
            case TYPE_FORCE_SHOW:
                mRightBtn.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    private void setLayout() {
        // The label and the middle container must sit in a RelativeLayout and the line in a
        // LinearLayout, or these casts throw ClassCastException. Each margin is truncated from
        // float pixels to an int.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mMiddleLy.getLayoutParams();
        params1.setMargins((int) mMiddleLyMarginLeftValue, 0, 0, 0);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mLeftTv.getLayoutParams();
        params2.setMargins((int) mLeftTvMarginLeftValue, 0, 0, 0);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) mBowLineView.getLayoutParams();
        params3.setMargins((int) mBowLineMarginLeftValue, 0, (int) mBowLineMarginRightValue, 0);

        mMiddleLy.setLayoutParams(params1);
        mLeftTv.setLayoutParams(params2);
        mBowLineView.setLayoutParams(params3);
    }

    private void setViewHight(final int h) {
        LayoutParams layoutParams = (LayoutParams) mParent.getLayoutParams();
        layoutParams.height = h;
        mParent.setLayoutParams(layoutParams);
    }

    // True only if the text holds at least one character that is not whitespace.
    public boolean getHasData() {
        return mMiddleEdit.getText().toString().trim().length() > 0;
    }


    public void setType(int type) {
        this.mCurType = type;
        // The button is worked out at once from the stored focus and length, so the new type takes
        // effect without waiting for input.
        setDelVisible(mHasFocus, mLength);
    }

    /**
     * Re-applies the configured margins on every layout pass.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        setLayout();
    }

    public void setInitBowLineStyle(boolean bowLineIsVisible, int bowLineMarginLeftValue, int bowLineMarginRightValue) {
        this.mBowLineVisible = bowLineIsVisible;
        // The margins are given in pixels and take effect through setLayout right away, and again
        // on each layout pass.
        mBowLineMarginLeftValue = bowLineMarginLeftValue;
        mBowLineMarginRightValue = bowLineMarginRightValue;
        setLayout();
    }

    public void setInitMarginLeftStyle(int leftTxtMarginLeftValue, int middleEditTxtMarginLeftValue) {
        mLeftTvMarginLeftValue = leftTxtMarginLeftValue;
        mMiddleLyMarginLeftValue = middleEditTxtMarginLeftValue;
        setLayout();
    }

    // A null argument leaves the matching label text, field text or hint unchanged. Text set here
    // goes through the watcher and may notify the text listener.
    public void setInitValue(String leftStr, String midStr, String hintStr) {
        if (leftStr != null) {
            mLeftTv.setText(leftStr);
        }
        if (midStr != null) {
            mMiddleEdit.setText(midStr);
        }
        if (hintStr != null) {
            mMiddleEdit.setHint(hintStr);
        }
    }

    public void setLeftText(String leftText) {
        mLeftTv.setText(leftText);
    }

    public void setMiddleEditString(String text) {
        // A null value is ignored rather than clearing the field.
        if (null == text) return;
        mMiddleEdit.setText(text);
        // Places the cursor at the end of the text as stored, which the length filter may have cut.
        mMiddleEdit.setSelection(mMiddleEdit.getText().length());
    }

    public void setMiddleEditMaxLength(int maxLength) {
        // Replaces every filter on the field. The new limit applies to later input and setText
        // calls, not to text already present.
        mMiddleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public int getRightId() {
        return mRightBtn.getId();
    }

    public String getMiddleString() {
        // Leading and trailing whitespace is removed, the same as in the value handed to the text
        // listener.
        return mMiddleEdit.getText().toString().trim();
    }


}
