/*
 * Supplies drawables for image tags while HTML becomes text. Each call at once returns a wrapper
 * drawable that shows the placeholder, then starts a fetch through StatisticsManager. On success
 * it swaps in the bitmap and sets the TextView's text again. A failed fetch leaves the placeholder
 * in place.
 */
package com.selsavex.zixun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.widget.TextView;

import com.facebook.imagepipeline.request.ImageRequest;

/**
 * 评论 HTML 里的图片：先显示占位图，图片下载完成后换上并刷新文字
 */
public class HtmlImageGetter implements Html.ImageGetter {

    private final TextView textView;
    private final Drawable placeholder;
    private final String baseUrl;
    private final boolean fullWidth;

    /**
     * baseUrl 用来补全相对地址，可为 null；fullWidth 时图片按文字宽度缩放
     */
    public HtmlImageGetter(TextView textView, Drawable placeholder, String baseUrl, boolean fullWidth) {
        this.textView = textView;
        this.placeholder = placeholder;
        this.baseUrl = baseUrl;
        this.fullWidth = fullWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable drawable = new UrlDrawable();
        drawable.show(placeholder);
        // Any source not starting with http, which also covers https, gets baseUrl put in front
        // as-is, with nothing added between them. With a null baseUrl the source is used
        // unchanged.
        final String url = baseUrl != null && !source.startsWith("http") ? baseUrl + source : source;
        StatisticsManager.getInstance().fetchImage(ImageRequest.fromUri(Uri.parse(url)), MyApp.getAppContext())
                .subscribe(new ImageCallback() {
                    @Override
                    public void onFailure(ResponseResult responseResult) {
                        // the placeholder stays
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        if (bitmap != null) {
                            drawable.show(new BitmapDrawable(textView.getResources(), bitmap));
                            // Setting the same text again makes the TextView lay out its spans
                            // anew, so the wrapper's new bounds take effect.
                            textView.setText(textView.getText());
                        }
                    }
                }, MainScheduler.mainThread());
        return drawable;
    }

    /**
     * Holds no bitmap of its own: it draws whichever drawable was last shown, and takes that
     * drawable's bounds so the text leaves the right amount of space.
     */
    private class UrlDrawable extends BitmapDrawable {
        private Drawable inner;

        void show(Drawable d) {
            inner = d;
            if (d == null) {
                setBounds(0, 0, 0, 0);
                return;
            }
            // A drawable with no intrinsic size takes the TextView's width, with half of that as
            // its height. In full-width mode a 200 by 100 image in a 600-wide TextView becomes 600
            // by 300, using integer math.
            int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : textView.getWidth();
            int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : w / 2;
            if (fullWidth && textView.getWidth() > 0 && w > 0) {
                h = h * textView.getWidth() / w;
                w = textView.getWidth();
            }
            d.setBounds(0, 0, w, h);
            setBounds(0, 0, w, h);
        }

        @Override
        public void draw(Canvas canvas) {
            if (inner != null) {
                inner.draw(canvas);
            }
        }
    }
}
