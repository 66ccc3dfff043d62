package com.selsavex.common.fresco.drawee_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.imagepipeline.request.ImageRequest;
import com.selsavex.zixun.ImageCallback;
import com.selsavex.zixun.MainScheduler;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.ResponseResult;
import com.selsavex.zixun.StatisticsManager;

/**
 * 显示网络或本地图片的 ImageView；只显示最后一次设置的地址
 */
public class JiaSimpleDraweeView extends AppCompatImageView {

    private String currentUrl;
    private float aspectRatio;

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

    public void setImageUrl(final String url) {
        currentUrl = url;
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
            return;
        }
        StatisticsManager.getInstance().fetchImage(ImageRequest.fromUri(Uri.parse(url)), MyApp.getAppContext())
                .subscribe(new ImageCallback() {
                    @Override
                    public void onFailure(ResponseResult responseResult) {
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        if (url.equals(currentUrl)) {
                            setImageBitmap(bitmap);
                        }
                    }
                }, MainScheduler.mainThread());
    }

    /**
     * 本地文件；文件不存在时不显示
     */
    public void setLocalImage(String path) {
        currentUrl = path;
        Bitmap bitmap = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
        setImageBitmap(bitmap);
    }

    /**
     * 宽高比（宽/高），大于0时高度按宽度计算
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width / aspectRatio));
        }
    }
}
