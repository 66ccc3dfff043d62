/*
 * Wraps a single TextView inflated from R.layout.textview_view (id tv_content) inside this
 * LinearLayout. Both constructors run initView, so mTvContent is set before setData or
 * setTextColor pass text or color through to it.
 */
package com.selsavex.zixun.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavavo.meitu.R;

public class CustomTextView extends LinearLayout{

    private TextView mTvContent;

    public CustomTextView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated views as children of this layout, so
        // findViewById on the next line can find tv_content.
        LayoutInflater.from(context).inflate(R.layout.textview_view, this);
        mTvContent = (TextView) findViewById(R.id.tv_content);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setData(String title) {
        mTvContent.setText(title);
    }


    public void setTextColor(int color) {
        mTvContent.setTextColor(color);
    }

}
