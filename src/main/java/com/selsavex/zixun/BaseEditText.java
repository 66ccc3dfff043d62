/*
 * Only constructors that take attributes exist, so the view is made by layout inflation or with
 * explicit attrs, not from a Context alone.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 应用内输入框的基类
 */
public class BaseEditText extends AppCompatEditText {

    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
