/*
 * Lets the user crop an ID card photo given by file path and returns the cropped file to the
 * caller. newIntent stores the path in the extra that initViews reads. initViews loads the image
 * into the clip view and sets a scale from its aspect ratio once it is decoded. Confirming in the
 * header clips the bitmap on the calling thread. A worker thread then JPEG-compresses it, writes
 * it to a cache file and messages the handler. The handler dismisses progress and, if a path was
 * set, returns it as clip_path with RESULT_OK.
 */
package com.selsavex.zixun.ui.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.FileUtil;
import com.selsavex.zixun.ImageInfo;
import com.selsavex.zixun.ImageLoadListener;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.widget.jia.JiaClipDraweeView;
import com.quavavo.meitu.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class IdentityCardPhotoCropActivity extends BaseActivity {
    public String imagePath;
    public String clipPath;
    /**
     * The scale stays at 1.0 when the decoded image reports no usable width or height.
     */
    public float scale = 1.0f;

    @BindView(R.id.cover_image)
    public JiaClipDraweeView mCoverImage;

    /**
     * The handler is created while the activity is built, so its messages run on that thread. This
     * lets the worker thread pass the result back; the message code is not checked.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgress();
            // clipPath is empty when no cache file was written, so the activity then stays open
            // with progress dismissed.
            if (!TextUtils.isEmpty(clipPath)) {
                Intent i = new Intent();
                i.putExtra("clip_path", clipPath);
                setResult(RESULT_OK, i);
                finish();
            }
        }
    };

    public static Intent newIntent(Context context, String imagePath) {
        Intent intent = new Intent(context, IdentityCardPhotoCropActivity.class);
        intent.putExtra("extra_image_path", imagePath);
        return intent;
    }

    @Override
    public void initViews() {
        imagePath = getIntent().getStringExtra("extra_image_path");
        if (!TextUtils.isEmpty(imagePath)) {
            mCoverImage.setImageUrl("file://" + imagePath, new ImageLoadListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    if (imageInfo.getWidth() <= 0 || imageInfo.getHeight() <= 0) {
                        // ignore if image info not ready
                    } else {
                        // Landscape 1600x1000 gives 1.6. Portrait 1000x1600 gives 1.6 × 360 / 334,
                        // about 1.72.
                        if (imageInfo.getWidth() >= imageInfo.getHeight()) {
                            scale = imageInfo.getWidth() * 1.0f / imageInfo.getHeight();
                        } else {
                            scale = imageInfo.getHeight() * 1.0f / imageInfo.getWidth() * 360f / 334f;
                        }
                    }
                    // applyScale is posted even when the dimensions were unusable, so the view
                    // then gets the previous scale.
                    mCoverImage.post(() -> applyScale());
                }

                private void applyScale() {
                    mCoverImage.setScale(scale);
                }
            });
        }
    }

    @Override
    public void initData() {
        setNavIcon(ColorUtils.getDrawable(this, R.drawable.ic_back_nav));
        setLeftHeadClickListener(v -> onBackClick(v));
        setRightText(getString(R.string.confirm));
        setRightTextColor(R.color.color_text_black);
        setRightHeadClickListener(v -> onConfirmClick(v));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onConfirmClick(View view) {
        clipAndSave();
    }

    public final void clipAndSave() {
        showProgressDialog();
        // The clip reads from the view, so it happens here on the current thread; only compression
        // and file writing move to the worker thread.
        final Bitmap bitmap = mCoverImage.clip();
        new Thread(()
                -> saveClippedBitmap(bitmap)).start();
    }

    private void saveClippedBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // 1048576 bytes is 1 MiB. Because of integer division the loop repeats while the JPEG is
        // at least 11 MiB, lowering quality by 10 each pass, as in 100, 90, 80.
        while (baos.toByteArray().length / 1048576 > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The file is named after the current time in milliseconds plus .jpg.
        File cacheFile = FileUtil.getCacheFile(System.currentTimeMillis() + ".jpg");
        // Bytes are written only when the returned file already exists. Otherwise clipPath stays
        // unset and the bitmap is not recycled.
        if (cacheFile.exists()) {
            // clipPath is set before the write, so the handler returns it even if the write below
            // throws.
            clipPath = cacheFile.getAbsolutePath();
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(cacheFile);
                out.write(baos.toByteArray());
                out.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // make sure to recycle the clipped bitmap
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        // The message is sent in every case, so the progress dialog is always dismissed.
        handler.sendEmptyMessage(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_identity_card_crop;
    }
}
