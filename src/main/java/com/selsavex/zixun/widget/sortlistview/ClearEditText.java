/*
 * Adds a tap-to-clear icon to an EditText. init takes the right compound drawable, or a default
 * mipmap, as the icon and registers the view as its own focus and text listener. The icon then
 * shows only while the field is focused and non-empty. An ACTION_UP inside the right drawable's
 * horizontal band clears the text and notifies the optional clean and text listeners. It also
 * writes a length/30 counter into an attached TextView and offers a shake animation.
 */
package com.selsavex.zixun.widget.sortlistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quavavo.meitu.R;

public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Mirrors the last state from onFocusChange. onTextChanged toggles the icon only while this is
     * true.
     */
    private boolean hasFoucs;
    private Drawable mClearDrawable;
    private Context context;
    private OnTextChangedListener mOnTextChangedListener;
    private TextView textView;
    private OnCleanTextListent onCleanTextListent;
    public static final String TAG = "ClearEditText";

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片,获取图片的顺序是左上右下（0,1,2,3,）
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(
                    R.mipmap.clean);
        }
        // setCompoundDrawables draws with the drawable's current bounds, so they are set once here
        // to its intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);

    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 -
     * 图标到控件右边的间距 - 图标的宽度 和 EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawableRight = getCompoundDrawables()[2];
            //如果右边没有图片，不再处理
            if (drawableRight != null) {
                // Only x is tested, between the start of the right padding area and the inner edge
                // of the plain right padding. E.g. width 300, paddingRight 10 and
                // totalPaddingRight 50 accept 250 < x < 290.
                boolean xInRange = (event.getX() > (getWidth() - getTotalPaddingRight())) &&
                        (event.getX() < ((getWidth() - getPaddingRight())));
                if (xInRange) {
                    this.setText(""); //点击后清空输入内容
                    if (onCleanTextListent != null) {
                        // The text was just emptied, so this listener always receives an empty
                        // string.
                        onCleanTextListent.Clean(this.getText().toString());
                    }
                    if (mOnTextChangedListener != null) {
                        mOnTextChangedListener.onTextChanged("");
                    }
                }
            }
        }
        // Runs for every action, not only ACTION_UP. It climbs to the nearest ScrollView ancestor
        // and lets it intercept touches again; if there is none, nothing changes.
        ViewParent parent = this.getParent();
        //循环向上查找，直到找到ScrollView为止
        while (!(parent == null || parent instanceof ScrollView)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     *
     * @param visible
     */
    public void setClearIconVisible(boolean visible) {
        // Keeps the left, top and bottom drawables and swaps only the right slot between the clear
        // icon and null.
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count,
                              int after) {
        // Runs both as the watcher registered in init and as TextView's own change hook, so it can
        // fire more than once per edit.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
        if (mOnTextChangedListener != null) {
            mOnTextChangedListener.onTextChanged(String.valueOf(s));
        }
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }

    /**
     * 晃动动画
     *
     * @param counts 1秒钟晃动多少下
     */
    public static Animation shakeAnimation(int counts) {
        // Moves up to 10px right. CycleInterpolator(counts) turns that into counts back-and-forth
        // swings over 1000ms, so setShakeAnimation gives 5 swings.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (null != textView) {
            // Shows the current length against 30, e.g. "hello" gives "5/30". The 30 is display
            // text only and limits nothing here.
            textView.setText(s.toString().length() + "/30");
        }
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.mOnTextChangedListener = onTextChangedListener;
    }

    public interface OnTextChangedListener {

        void onTextChanged(String s);
    }

    public interface OnCleanTextListent {

        void Clean(String s);
    }

    public void setOnCleanTextListent(OnCleanTextListent onCleanTextListent) {
        this.onCleanTextListent = onCleanTextListent;
    }
}
