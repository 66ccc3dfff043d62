/*
 * An image view that scales itself uniformly and can render what it shows into a new bitmap.
 */
package com.selsavex.zixun.widget.jia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;

/**
 * 可裁剪的图片视图：图片按 scale 放大后，裁出视图里看到的部分
 */
public class JiaClipDraweeView extends JiaSimpleDraweeView {

    public JiaClipDraweeView(Context context) {
        super(context);
    }

    public JiaClipDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScale(float scale) {
        // Scales around the view's pivot, which is its centre unless a pivot is set.
        setScaleX(scale);
        setScaleY(scale);
    }

    /** 视图当前显示的内容 */
    public Bitmap clip() {
        // Bitmap sides must be at least 1, so a view not yet laid out yields a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw does not apply the view's own scale, so it is applied again around the same pivot;
        // with scale 2 and a central pivot, the bitmap holds the centre half, enlarged.
        canvas.scale(getScaleX(), getScaleY(), getPivotX(), getPivotY());
        draw(canvas);
        return bitmap;
    }
}
