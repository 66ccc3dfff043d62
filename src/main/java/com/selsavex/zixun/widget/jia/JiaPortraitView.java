/*
 * A drawee view that always draws its image cropped to a circle and loads it from a URL.
 */
package com.selsavex.zixun.widget.jia;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;

/**
 * 圆形头像
 */
public class JiaPortraitView extends JiaSimpleDraweeView {

    public JiaPortraitView(Context context) {
        // Goes through the two-argument constructor so the circle rounding is set either way.
        this(context, null);
    }

    public JiaPortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }

    public void setPortraitUrl(String url) {
        setImageUrl(url);
    }

    /** 按 width x height 像素解码头像 */
    public void setPortraitUrl(String url, int width, int height) {
        // Loads the same way as the one-argument form, with the decode size passed along.
        setImageUrl(url, width, height);
    }
}
