package com.selsavex.zixun.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.selsavex.zixun.JiaWebView;

/**
 * 页面布局里的网页视图
 */
public class ZXWebView extends JiaWebView {

    public ZXWebView(Context context) {
        super(context);
    }

    public ZXWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
