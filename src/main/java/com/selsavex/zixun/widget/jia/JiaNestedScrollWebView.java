/*
 * A ZXWebView that turns on nested scrolling in both constructors, after the superclass has built
 * it, so an enclosing nested-scrolling parent can share its scroll.
 */
package com.selsavex.zixun.widget.jia;

import android.content.Context;
import android.util.AttributeSet;

import com.selsavex.zixun.widget.ZXWebView;

/**
 * 放在可嵌套滚动的容器（如 CoordinatorLayout）里的 ZXWebView：打开嵌套滚动
 */
public class JiaNestedScrollWebView extends ZXWebView {

    public JiaNestedScrollWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public JiaNestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
