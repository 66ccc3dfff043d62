/*
 * A ViewPager that offers the two standard constructors and adds no behaviour.
 */
package com.selsavex.zixun.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 应用里用的翻页控件
 */
public class JiaViewPager extends ViewPager {

    public JiaViewPager(Context context) {
        super(context);
    }

    public JiaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
