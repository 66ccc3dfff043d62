/*
 * Simulates taking a photo in the image picker. The camera cell starts a capture for a result, and
 * the test writes bytes at the activity's photoPath the way the camera app would, then delivers
 * RESULT_OK. The new image must then be listed, must enable the confirm text, and must be returned
 * first under urlList when confirmed.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.provider.MediaStore;

import com.quavavo.meitu.R;
import com.selsavex.zixun.ui.ImagePickActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class ImagePickTest extends BackendTest {

    @Test
    public void aPhotoFromTheCameraIsPickedAndItsPathReturned() throws Exception {
        // Both permissions are granted before setup, so opening the camera is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImagePickActivity page = Robolectric.buildActivity(ImagePickActivity.class, ImagePickActivity.createIntent(
                RuntimeEnvironment.getApplication(), ImagePickActivity.buildOpenParams(9))).setup().get();
        // Before any photo is taken, the list holds only the camera cell.
        waitFor(() -> page.adapter != null && page.adapter.getData().size() == 1);   // the camera cell

        tap(page.recyclerView, 0);
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The file is written before the result is delivered, so there is a photo at photoPath
        // when the result arrives.
        Files.write(new File(page.photoPath).toPath(), new byte[]{1, 2, 3});    // what the camera app writes
        // The result carries no data intent; the photo is found through photoPath alone, and the
        // list grows from 1 to 2.
        page.onActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        assertEquals(2, page.adapter.getData().size());
        assertTrue(page.findViewById(R.id.heade_right_text).isEnabled());

        page.findViewById(R.id.heade_right_text).performClick();
        assertTrue(page.isFinishing());
        assertEquals(page.photoPath, shadowOf(page).getResultIntent().getStringArrayListExtra("urlList").get(0));
    }
}
