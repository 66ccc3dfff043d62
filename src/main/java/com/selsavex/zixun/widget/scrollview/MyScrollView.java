/*
 * Extends ScrollView to pass every scroll offset change seen by onScrollChanged to one optional
 * listener, handing over the view itself with the new and old horizontal and vertical offsets.
 */
package com.selsavex.zixun.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public final class MyScrollView extends ScrollView {
    //滚动监听的回调接口  
    public interface OnMyScrollViewListener {
        void onMyScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);//ScrollView滚动的回调方法  
    }

    /**
     * Holds at most one listener. Each call to setScrollViewListener replaces it, and null turns
     * forwarding off.
     */
    private OnMyScrollViewListener scrollViewListener = null;

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass call keeps the platform's default scroll handling in place before the
        // listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onMyScrollChanged(this, l, t, oldl, oldt);
        }
    }

    //设置监听  
    public void setScrollViewListener(OnMyScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
}
