/*
 * Builds a shareable snapshot image from a SnapshotEntity and returns the saved file's path to the
 * caller. initData picks a content layout from the int extra, inflates it into mInflateParent,
 * fills in the text and images, and draws a QR code for the entity's code. About 800 ms later a
 * posted task calls saveSnapshot. saveSnapshot renders mSnapView into a bitmap, writes it to a
 * temp file, and finishes with RESULT_OK and the file path. A progress dialog is shown at the
 * start of initData and is dismissed in onDestroy.
 */
package com.selsavex.zixun.ui.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.google.zxing.common.BitMatrix;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.FileUtil;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selsavex.zixun.model.share.SnapshotEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.meitu.R;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

/**
 * 查看页面的快照生成
 */
public class SnapshotActivity extends BaseActivity {
    @BindView(R.id.snap_view) public View mSnapView;
    @BindView(R.id.img_code) public ImageView mQrCodeIv;
    @BindView(R.id.inflate_view) public FrameLayout mInflateParent;
    @BindView(R.id.tooltipTv) public TextView toolTipView;
    /**
     * Read from the intent in initData, so every later step assumes the caller supplied a non-null
     * entity under "extra_snap_shot".
     */
    public SnapshotEntity entity;
    /**
     * Stays empty until the first successful save, so saveSnapshot writes the file at most once
     * per activity instance.
     */
    public String imagePath;


    /**
     * extraCodeType must be 1000, 1001 or 1002, because initData throws for any other value,
     * including its -1 default.
     */
    public static Intent createIntent(Context context, SnapshotEntity snapshotEntity, int extraCodeType) {
        Intent intent = new Intent(context, SnapshotActivity.class);
        intent.putExtra("extra_snap_shot", snapshotEntity);
        intent.putExtra("extra_code", extraCodeType);
        return intent;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // The dialog from initData stays up until here, which comes after saveSnapshot has called
        // finish.
        dismissProgress();
    }

    @Override public void initViews() {}

    @Override public int getLayoutId() {
        return R.layout.activity_snap_shot;
    }

    @Override
    public void initData() {
        showProgressDialog();
        entity = getIntent().getParcelableExtra("extra_snap_shot");
        // -1 when the extra is missing, and that falls through to the exception below.
        int code = getIntent().getIntExtra("extra_code", -1);

        int layoutId = -1;
        switch (code) {
            case 1001:
                layoutId = R.layout.layout_meitu_snapshot;
                break;
            case 1002:
                layoutId = R.layout.layout_case_detail_snapshot;
                toolTipView.setText("长按可以查看案例详情");
                break;
            case 1000:
                layoutId = R.layout.layout_inspiration_album_snapshot;
                break;
        }

        // A code outside the three cases leaves layoutId at -1, so an unknown or missing type
        // fails loudly and nothing is inflated.
        if (layoutId == -1) {
            throw new IllegalStateException("You must set inflate layout id for your snapshot page");
        }

        // With attachToRoot true, inflate returns mInflateParent itself, so the findViewById calls
        // below search the inflated content through its parent.
        View v = LayoutInflater.from(this).inflate(layoutId, mInflateParent, true);
        //填充数据
        TextView titleTv = (TextView) v.findViewById(R.id.txt_title);
        // Empty title or description text leaves the layout's own text in place.
        if (!TextUtils.isEmpty(entity.getTitle())) {
            titleTv.setText(entity.getTitle());
        }
        TextView desTv = (TextView) v.findViewById(R.id.txt_des);
        if (!TextUtils.isEmpty(entity.getDescription())) {
            desTv.setText(entity.getDescription());
        }

        if (code == 1001 || code == 1000) {
            JiaSimpleDraweeView jiaSimpleDraweeView = (JiaSimpleDraweeView) v.findViewById(R.id.img_show);
            // The 1000 and 1001 layouts show the image as a square. The 1002 layout keeps its own
            // ratio.
            jiaSimpleDraweeView.setAspectRatio(1.0f);
            if(!TextUtils.isEmpty(entity.getImgUrl())) {
                jiaSimpleDraweeView.setImageUrl(entity.getImgUrl());
            }
        } else if (code == 1002) {
            JiaSimpleDraweeView showIv = (JiaSimpleDraweeView) v.findViewById(R.id.img_show);
            if(!TextUtils.isEmpty(entity.getImgUrl())) {
                showIv.setImageUrl(entity.getImgUrl());
            }
            JiaSimpleDraweeView headerIv = (JiaSimpleDraweeView) v.findViewById(R.id.img_head);
            // The header view is hidden when there is no portrait URL, so the layout does not
            // leave an empty avatar slot.
            if (!TextUtils.isEmpty(entity.getPortraitUrl())) {
                headerIv.setImageUrl(entity.getPortraitUrl());
                headerIv.setVisibility(View.VISIBLE);
            } else {
                headerIv.setVisibility(View.GONE);
            }
        }
        //绘制二维码
        if (!TextUtils.isEmpty(entity.getCode())) {
            // The QR image is 78 dp square, converted to pixels. If encoding fails, createQrBitmap
            // returns null and the image view gets no bitmap.
            Bitmap bitmap = createQrBitmap(entity.getCode(), DensityUtils.dp2px(78.0f));
            mQrCodeIv.setImageBitmap(bitmap);
        }



        //获取图片的截图
        mQrCodeIv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The capture runs 800 ms after initData. By then mSnapView has normally been
                // through layout, and saveSnapshot uses its width and height as the bitmap size.
                captureSnapshot(SnapshotActivity.this);
                mQrCodeIv.removeCallbacks(this);
            }
        }, 800);
    }

    public static void captureSnapshot(SnapshotActivity activity) {
        activity.saveSnapshot();
    }

    /**
     * Encodes url as a square QR bitmap of widthAndHeight pixels. It uses UTF-8, the highest
     * error-correction level and a one-module quiet zone. Each set matrix cell becomes an opaque
     * black pixel and each clear cell an opaque white one. On WriterException it logs the error
     * and returns null.
     */
    public Bitmap createQrBitmap(String url, int widthAndHeight) {
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hst.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hst);
            int[] pixels = new int[widthAndHeight * widthAndHeight];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < widthAndHeight; y++) {
                for (int x = 0; x < widthAndHeight; x++) {
                    // Pixels are stored row by row, so with a width of 234 the cell at x=5, y=2
                    // goes to index 2*234+5 = 473.
                    if (matrix.get(x, y)) {
                        pixels[y * widthAndHeight + x] = 0xff000000;
                    } else {
                        pixels[y * widthAndHeight + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void saveSnapshot() {
        // A non-empty imagePath means the snapshot was already saved, so a repeated call does
        // nothing.
        if (TextUtils.isEmpty(imagePath)) {
            Bitmap b = Bitmap.createBitmap(mSnapView.getWidth(), mSnapView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            // Calling layout again with the view's own current bounds keeps its position and size
            // unchanged before it is drawn onto the canvas.
            mSnapView.layout(mSnapView.getLeft(), mSnapView.getTop(), mSnapView.getRight(),
                    mSnapView.getBottom());
            mSnapView.draw(c);
            try {
                String destFilePath = FileUtil.getTempDir("temp");
                File f = FileUtil.saveBitmapToFile(destFilePath, b, 500);
                // The path is taken before the bitmap is recycled, and the bitmap is not used
                // again after that.
                imagePath = f.getAbsolutePath();
                if(!b.isRecycled()){
                    b.recycle();
                }
                Intent intent = new Intent();
                // Callers read the file location from the "path" extra of the RESULT_OK intent. If
                // an IOException occurs, no result is set and the activity stays open.
                intent.putExtra("path", imagePath);
                setResult(RESULT_OK, intent);
                SnapshotActivity.this.finish();
                SnapshotActivity.this.overridePendingTransition(R.anim.shape_alpha_action_in, R.anim.shape_alpha_action_out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
