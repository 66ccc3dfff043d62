/*
 * Checks the snapshot page. The QR image it draws must decode, through ZXing, back to the entity's
 * code. The 3D viewer's share sheet and the picture screen must both open the page with request
 * code 1001. A case snapshot with a portrait URL must show the portrait view. The viewer and
 * picture screen build their share data against the test backend's base URL.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quavavo.meitu.R;
import com.selsavex.zixun.model.ShareEntity;
import com.selsavex.zixun.model.share.SnapshotEntity;
import com.selsavex.zixun.ui.meitu.Meitu3DWebActivity;
import com.selsavex.zixun.ui.meitu.MultiPicDetailActivity;
import com.selsavex.zixun.ui.share.SnapshotActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SnapshotTest extends BackendTest {

    @Test
    public void aSnapshotShowsAQrCodeOfItsPage() throws Exception {
        SnapshotEntity entity = new SnapshotEntity();
        entity.setCode("https://h5.example/page/picture-p1.html");
        entity.setTitle("现代 | 客厅");
        entity.setDescription("灵感1");
        entity.setImgUrl("https://h5.example/img/ad.png");
        SnapshotActivity page = Robolectric.buildActivity(SnapshotActivity.class,
                SnapshotActivity.createIntent(RuntimeEnvironment.getApplication(), entity, 1001)).setup().get();

        // The QR code is read as the bitmap behind the ImageView's drawable.
        Bitmap code = ((BitmapDrawable) page.mQrCodeIv.getDrawable()).getBitmap();
        assertNotNull(code);
        // ZXing's RGBLuminanceSource takes packed ARGB ints, so every pixel is copied out row by
        // row.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The decoded text must equal the code set on the entity, not its title or image.
        assertEquals("https://h5.example/page/picture-p1.html", read);
    }

    @Test
    public void theLongPictureButtonOpensTheSnapshotFromThe3dViewerAndThePictureScreen() throws Exception {
        Meitu3DWebActivity viewer = Robolectric.buildActivity(Meitu3DWebActivity.class,
                Meitu3DWebActivity.newIntent(RuntimeEnvironment.getApplication(), server.baseUrl() + "/page/vr.html", "p0")).setup().get();
        // The share entity is set directly, so the sheet has a title and link without a server
        // load.
        viewer.shareEntity = new GsonHelper().fromJson("{\"share_title\":\"灵感0\",\"share_link\":\"" + server.baseUrl() + "page/vr-p0.html\"}", ShareEntity.class);
        click(viewer.findViewById(R.id.right_head_btn));
        // The viewer's header button adds the share sheet under the tag share.
        DialogFragment sheet = (DialogFragment) viewer.getSupportFragmentManager().findFragmentByTag("share");
        click(sheet.getDialog().findViewById(R.id.share_snapshot));
        Intent snapshot = shadowOf(viewer).getNextStartedActivity();
        assertEquals(1001, snapshot.getIntExtra("extra_code", -1));
        // Building the snapshot page from that intent checks that the extras the viewer put in are
        // enough to set it up.
        Robolectric.buildActivity(SnapshotActivity.class, snapshot).setup();

        MultiPicDetailActivity pictures = Robolectric.buildActivity(MultiPicDetailActivity.class,
                MultiPicDetailActivity.buildIdIntent(RuntimeEnvironment.getApplication(), "p1")).setup().get();
        // openSnapshotEditor needs the loaded detail, so the test waits for the load to end first.
        waitFor(() -> !pictures.isLoading && pictures.detailInfo != null);
        pictures.openSnapshotEditor();
        Intent picture = shadowOf(pictures).getNextStartedActivity();
        assertEquals(SnapshotActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(1001, picture.getIntExtra("extra_code", -1));
    }

    @Test
    public void aCaseSnapshotShowsTheDesignersPortrait() {
        SnapshotEntity entity = new SnapshotEntity();
        entity.setCode("https://h5.example/page/case-100.html");
        entity.setTitle("静谧北欧");
        entity.setPortraitUrl("https://h5.example/img/avatar.png");
        SnapshotActivity page = Robolectric.buildActivity(SnapshotActivity.class,
                SnapshotActivity.createIntent(RuntimeEnvironment.getApplication(), entity, 1002)).setup().get();
        // Only the portrait URL is set beyond code and title, so its view must show.
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_head).getVisibility());
    }
}
