package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quavavo.meitu.R;
import com.selsavex.zixun.model.share.SnapshotEntity;
import com.selsavex.zixun.ui.share.SnapshotActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SnapshotTest {

    @Test
    public void aSnapshotShowsAQrCodeOfItsPage() throws Exception {
        SnapshotEntity entity = new SnapshotEntity();
        entity.setCode("https://h5.example/page/picture-p1.html");
        entity.setTitle("现代 | 客厅");
        entity.setDescription("灵感1");
        entity.setImgUrl("https://h5.example/img/ad.png");
        SnapshotActivity page = Robolectric.buildActivity(SnapshotActivity.class,
                SnapshotActivity.createIntent(RuntimeEnvironment.getApplication(), entity, 1001)).setup().get();

        Bitmap code = ((BitmapDrawable) page.mQrCodeIv.getDrawable()).getBitmap();
        assertNotNull(code);
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("https://h5.example/page/picture-p1.html", read);
    }

    @Test
    public void aCaseSnapshotShowsTheDesignersPortrait() {
        SnapshotEntity entity = new SnapshotEntity();
        entity.setCode("https://h5.example/page/case-100.html");
        entity.setTitle("静谧北欧");
        entity.setPortraitUrl("https://h5.example/img/avatar.png");
        SnapshotActivity page = Robolectric.buildActivity(SnapshotActivity.class,
                SnapshotActivity.createIntent(RuntimeEnvironment.getApplication(), entity, 1002)).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_head).getVisibility());
    }
}
