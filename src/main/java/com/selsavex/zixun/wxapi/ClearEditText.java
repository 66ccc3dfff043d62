/*
 * An edit text with a clear icon in the right compound drawable slot, shown only while the field
 * is focused and non-empty; releasing a touch on the icon empties the field. The focus and
 * text-change callbacks registered in init() keep the icon's visibility in step, using the
 * hasFocus field that onFocusChange records. An optional TextView receives a character count after
 * each change, and an optional OnCleanTextListener is told when the icon clears the text.
 */
package com.selsavex.zixun.wxapi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selsavex.zixun.BaseEditText;
import com.selsavex.zixun.IconFontDrawableFactory;
import com.selsavex.zixun.typeface.ZxttFont;
import com.quavavo.meitu.R;

public class ClearEditText extends BaseEditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * 编辑文本框本体
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /**
     * 删除按钮的引用
     */
    public Drawable clearIcon;
    /**
     * 控件是否有焦点
     */
    public boolean hasFocus;

    /**
     * 显示已输入字数的文本框
     */
    public TextView textView;

    public OnCleanTextListener cleanListener;

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {

        // Index 2 is the right drawable, in the order left, top, right, bottom. A drawable set in
        // the layout is reused as the icon; otherwise an icon-font cancel glyph is created.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = IconFontDrawableFactory.create(getContext(), ZxttFont.Icon.ico_cancel, 16, R.color.color_cccccc);
        }

        // setCompoundDrawables uses the drawable's existing bounds, so they are set once here
        // before the icon is ever shown.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);

        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     *抬起时的位置在  EditText的宽度 - 右侧总内边距（含图标）  和
     *EditText的宽度 - 右侧内边距之间就算点击了图标，竖直方向没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The check runs only while the icon is shown, because setClearIconVisible removes it
            // from the slot when hidden.
            if (getCompoundDrawables()[2] != null) {
                // The touch counts only if released horizontally inside the icon's band: right of
                // the width minus the total right padding (padding plus the icon area) and left of
                // the width minus the plain right padding. For a 300px field with 10px padding and
                // a 40px icon area, an X between 250 and 290 clears the text.
                boolean isInnerWidth = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (isInnerWidth) {
                    // Clearing fires onTextChanged, which hides the icon while the field is
                    // focused.
                    setText("");
                    /**
                     * 清理文字监听
                     */
                    if (cleanListener != null) {
                        cleanListener.Clean(getText().toString());
                    }
                }
            }
        }
        // Walks up to the nearest ScrollView ancestor, if any, and lets it intercept touches
        // again, undoing any earlier disallow request along the chain.
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof ScrollView) {
                break;
            }
            parent = parent.getParent();
        }
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored because onTextChanged updates the icon only while the field is focused.
        this.hasFocus = hasFocus;
        if (hasFocus) {
            // 如果有焦点了，就显示清除按钮
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 当输入框里面内容发生变化的时候调用的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    /**
     * 当输入框里面内容发生变化的后面调用的方法
     */
    @Override

    public void afterTextChanged(Editable s) {
        if (textView != null) {
            // Shows the current length over a fixed 30, so 12 characters show as "12/30".
            textView.setText(s.toString().length() + "/" + "30");
        }
    }

    /**
     * 是否显示删除图标
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Keeps the other three drawables and swaps only the right slot; null removes the icon.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 设置清除文字的监听
     */

    public void setOnCleanTextListent(OnCleanTextListener onSetTextListener) {
        this.cleanListener = onSetTextListener;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public interface OnCleanTextListener {
        void Clean(String text);
    }
}
