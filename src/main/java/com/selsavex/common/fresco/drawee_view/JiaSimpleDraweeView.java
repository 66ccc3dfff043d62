/*
 * Shows images from a URL, an asset, a file or a resource. URLs go through
 * StatisticsManager.fetchImage, with results delivered on the main thread. currentUrl records the
 * last address set by any loader, so a result that finishes late for an older address is dropped.
 * Hierarchy holds the placeholder, the failure drawable and the RoundingParams. onDraw clips to a
 * circle or a rounded rectangle from those params, and onMeasure derives the height from
 * aspectRatio.
 */
package com.selsavex.common.fresco.drawee_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.selsavex.zixun.ImageCallback;
import com.selsavex.zixun.ImageInfo;
import com.selsavex.zixun.ImageLoadListener;
import com.selsavex.zixun.MainScheduler;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.ResponseResult;
import com.selsavex.zixun.StatisticsManager;

/**
 * 显示网络或本地图片的 ImageView；只显示最后一次设置的地址
 */
public class JiaSimpleDraweeView extends AppCompatImageView {

    /**
     * Written first by every loader. The fetch callbacks compare their URL with it and ignore
     * stale results; setActualImageResource sets it to null.
     */
    private String currentUrl;
    /**
     * Width divided by height; 0 or less leaves measuring entirely to the superclass.
     */
    private float aspectRatio;
    private final Hierarchy hierarchy = new Hierarchy();
    /**
     * Reused on every rounded draw, together with bounds, so onDraw allocates nothing.
     */
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public JiaSimpleDraweeView(Context context) {
        super(context);
    }

    public JiaSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JiaSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getImageUrl() {
        return currentUrl;
    }

    public void setImageUrl(String url) {
        loadImage(url, null, null, false);
    }

    public void setImageUrl(String url, int width, int height) {
        loadImage(url, new ResizeOptions(width, height), null, false);
    }

    public void setImageUrl(String url, ImageLoadListener<ImageInfo> listener) {
        loadImage(url, null, listener, false);
    }

    public void loadImageWithListener(String url, ResizeOptions resize, ImageLoadListener<ImageInfo> listener) {
        loadImage(url, resize, listener, false);
    }

    public void loadImage(String url, int width, int height) {
        loadImage(url, new ResizeOptions(width, height), null, false);
    }

    public void loadImage(String url, boolean progressive) {
        loadImage(url, null, null, progressive);
    }

    /**
     * 显示占位图，然后取图；取到时若地址仍是最后设置的就显示并回调。resize 不为空时按其大小缩小。
     */
    public void loadImage(final String url, final ResizeOptions resize, final ImageLoadListener<ImageInfo> listener,
                          boolean progressive) {
        // Set before anything else, so a fetch still running for an earlier URL sees a mismatch
        // and is ignored.
        currentUrl = url;
        // The placeholder shows even for an empty URL, which then stops here without fetching; a
        // null placeholder clears the view.
        setImageDrawable(hierarchy.placeholder);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // MainScheduler delivers both callbacks on the main thread, so they can change the view
        // directly.
        StatisticsManager.getInstance().fetchImage(ImageRequest.fromUri(Uri.parse(url)), MyApp.getAppContext())
                .subscribe(new ImageCallback() {
                    @Override
                    public void onFailure(ResponseResult responseResult) {
                        // A failure for an address that is no longer current changes nothing, and
                        // the listener is not told.
                        if (url.equals(currentUrl)) {
                            setImageDrawable(hierarchy.failure);
                            if (listener != null) {
                                listener.onFailure(url, responseResult.getFailureCause());
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // Stale results and null bitmaps are dropped without calling the listener.
                        if (!url.equals(currentUrl) || bitmap == null) {
                            return;
                        }
                        Bitmap shown = bitmap;
                        // Only shrinks, using the smaller factor to keep proportions; for example,
                        // a 1000x500 bitmap with resize 200x200 gives scale min(0.2, 0.4) = 0.2
                        // and is shown at 200x100.
                        if (resize != null && resize.width > 0 && resize.height > 0
                                && (bitmap.getWidth() > resize.width || bitmap.getHeight() > resize.height)) {
                            float scale = Math.min((float) resize.width / bitmap.getWidth(), (float) resize.height / bitmap.getHeight());
                            // Each side stays at least 1 pixel, so a very thin image never scales
                            // to zero width or height.
                            shown = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
                        }
                        setImageBitmap(shown);
                        if (listener != null) {
                            // The listener gets the size of the fetched bitmap, not the scaled
                            // one.
                            listener.onFinalImageSet(url, new ImageInfo(bitmap.getWidth(), bitmap.getHeight()), null);
                        }
                    }
                }, MainScheduler.mainThread());
    }

    /**
     * assets 里的图片；没有这个文件时不显示
     */
    public void setAssets(String name) {
        // The asset name becomes the current address, so a pending URL fetch discards its result
        // when it finishes.
        currentUrl = name;
        try (java.io.InputStream in = getContext().getAssets().open(name)) {
            setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (java.io.IOException e) {
            // A missing asset clears the image; the failure drawable is not shown.
            setImageDrawable(null);
        }
    }

    public void setImageURI(String uri) {
        setImageUrl(uri);
    }

    public void setActualImageResource(int resId) {
        // Clearing the address makes any pending fetch drop its result.
        currentUrl = null;
        setImageResource(resId);
    }

    /**
     * 正在显示的动图；静态图片没有
     */
    public Controller getController() {
        return controller;
    }

    private final Controller controller = new Controller();

    public class Controller {
        /**
         * Returns the drawable only when it implements Animatable; bitmaps and plain drawables
         * give null.
         */
        public android.graphics.drawable.Animatable getAnimatable() {
            return getDrawable() instanceof android.graphics.drawable.Animatable
                    ? (android.graphics.drawable.Animatable) getDrawable() : null;
        }
    }

    public boolean isDraweeReady() {
        return true;
    }

    public Hierarchy getHierarchy() {
        return hierarchy;
    }

    /**
     * 占位图、失败图和圆角
     */
    public class Hierarchy {
        private RoundingParams roundingParams;
        private Drawable placeholder;
        private Drawable failure;

        public RoundingParams getRoundingParams() {
            return roundingParams;
        }

        public void setRoundingParams(RoundingParams params) {
            roundingParams = params;
            // Redraws so that onDraw applies the new clip.
            invalidate();
        }

        public void setPlaceholderImage(int resId) {
            setPlaceholderImage(getResources().getDrawable(resId, getContext().getTheme()));
        }

        public void setPlaceholderImage(Drawable drawable) {
            placeholder = drawable;
            // A new placeholder shows at once only when nothing is displayed; otherwise it takes
            // effect from the next loadImage.
            if (getDrawable() == null) {
                setImageDrawable(placeholder);
            }
        }

        public void setFailureImage(Drawable drawable) {
            failure = drawable;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RoundingParams rounding = hierarchy.roundingParams;
        // Without rounding params the image draws unclipped.
        if (rounding == null) {
            super.onDraw(canvas);
            return;
        }
        clip.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        if (rounding.getRoundAsCircle()) {
            // An oval over the whole view, which is a circle only when the width equals the
            // height.
            clip.addOval(bounds, Path.Direction.CW);
        } else {
            // getCornersRadii supplies the per-corner radius array that addRoundRect expects.
            clip.addRoundRect(bounds, rounding.getCornersRadii(), Path.Direction.CW);
        }
        // Restoring to the saved count keeps the clip from affecting later drawing on the same
        // canvas.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    /**
     * 本地文件；文件不存在时不显示
     */
    public void setLocalImage(String path) {
        currentUrl = path;
        // An empty path skips decoding; a file that can't be decoded also yields null, and either
        // way the image is cleared.
        Bitmap bitmap = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
        setImageBitmap(bitmap);
    }

    /**
     * 宽高比（宽/高），大于0时高度按宽度计算
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // Triggers a new measure pass so that onMeasure applies the ratio.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio > 0) {
            int width = getMeasuredWidth();
            // Overrides the height the layout asked for; with a ratio of 1.5 and a width of 300,
            // the height becomes 200.
            setMeasuredDimension(width, (int) (width / aspectRatio));
        }
    }
}
