/*
 * Tests the identity authentication form against the test server from BackendTest. Once the screen
 * has added the form fragment, name and number are typed and the front and back photos are picked
 * and cropped through activity results. Submitting uploads local photos before an authentications
 * record is stored. One test follows this to the under-review result page. The other two set the
 * photo paths by hand and check the toast when the server is stopped or refuses an upload.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quavavo.meitu.R;
import com.selsavex.zixun.ui.ImagePickActivity;
import com.selsavex.zixun.ui.task.AuthenticationActivity;
import com.selsavex.zixun.ui.task.IdentityCardPhotoCropActivity;
import com.selsavex.zixun.ui.task.fragment.AuthenticResultFragment;
import com.selsavex.zixun.ui.task.fragment.AuthenticationEditFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AuthenticationTest extends BackendTest {

    @Test
    public void aValidFormWithBothCroppedPhotosIsUploadedSubmittedAndShownUnderReview() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        AuthenticationActivity page = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        // The form fragment is added after setup returns, so its presence is polled.
        waitFor(() -> page.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        AuthenticationEditFragment form = (AuthenticationEditFragment) page.getSupportFragmentManager().findFragmentById(R.id.container);
        form.nameEdit.setText("张三");
        form.numberEdit.setText("1101011990030712");
        // With a 16-digit number, submit stays disabled. The checks below refuse 16 digits and
        // accept 15, and the 18-character number ending in X is the one the form keeps.
        assertFalse(form.btnSubmint.isEnabled());
        assertFalse(form.isValidIdNumber("1101011990030712"));
        assertTrue(form.isValidIdNumber("110101900307123"));
        form.numberEdit.setText("11010119900307123X");

        // Request code 1000 picks the front photo and 1001 the back. Each pick result starts the
        // crop screen, its confirm button finishes it, and the crop result comes back to the form
        // under 1002.
        for (int side : new int[]{1000, 1001}) {
            click(side == 1000 ? form.mFontContainer : form.mBackContainer);
            Intent pick = shadowOf(page).getNextStartedActivity();
            assertEquals(ImagePickActivity.class.getName(), pick.getComponent().getClassName());
            File photo = File.createTempFile("card" + side, ".jpg");
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            ArrayList<String> picked = new ArrayList<>();
            picked.add(photo.getPath());
            form.onActivityResult(side, Activity.RESULT_OK, new Intent().putStringArrayListExtra("urlList", picked));
            Intent cropIntent = shadowOf(page).getNextStartedActivity();
            IdentityCardPhotoCropActivity crop = Robolectric.buildActivity(IdentityCardPhotoCropActivity.class, cropIntent).setup().get();
            crop.findViewById(R.id.right_head_btn).performClick();
            waitFor(crop::isFinishing);
            form.onActivityResult(1002, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        }
        assertTrue(form.btnSubmint.isEnabled());
        form.btnSubmint.performClick();
        waitFor(() -> page.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AuthenticResultFragment);

        Map<String, Object> saved = server.records("authentications").get(0);
        assertEquals("张三", saved.get("id_name"));
        // The stored back image is a URL on the local test server, showing the cropped file was
        // uploaded before the record was saved.
        assertTrue(String.valueOf(saved.get("id_img_back")).startsWith("http://127.0.0.1"));
        // opened again, the submission under review shows the result page at once
        AuthenticationActivity again = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        waitFor(() -> again.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        TextView state = again.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.text_view1);
        assertEquals("认证审核中", state.getText().toString());
    }

    @Test
    public void aSubmissionTheServerNeverGetsIsToldAndTheFormStays() throws Exception {
        AuthenticationActivity page = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        waitFor(() -> page.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        AuthenticationEditFragment form = (AuthenticationEditFragment) page.getSupportFragmentManager().findFragmentById(R.id.container);
        form.nameEdit.setText("张三");
        form.numberEdit.setText("11010119900307123X");
        // Both paths are already server URLs, so no photo is picked or cropped and verify() is
        // called directly.
        form.frontImagePath = server.baseUrl() + "img/front.jpg";
        form.backImagePath = server.baseUrl() + "img/back.jpg";
        server.stop();
        form.verify();
        waitFor(() -> "提交失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AuthenticationEditFragment);
    }

    @Test
    public void anUploadTheServerRefusesIsTold() throws Exception {
        // The upload route answers response code "001" with an empty result, which ends in the
        // upload-failure toast.
        server.route("uploadFile", r -> Map.of("response_code", "001", "result", new ArrayList<>()));
        AuthenticationActivity page = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        waitFor(() -> page.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        AuthenticationEditFragment form = (AuthenticationEditFragment) page.getSupportFragmentManager().findFragmentById(R.id.container);
        form.nameEdit.setText("张三");
        form.numberEdit.setText("11010119900307123X");
        File photo = File.createTempFile("front", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Only the front path is a local file; the back is already a URL.
        form.frontImagePath = photo.getPath();
        form.backImagePath = server.baseUrl() + "img/back.jpg";
        form.verify();
        waitFor(() -> "文件上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // The refused upload stops the submission, so no authentications record is stored.
        assertTrue(server.records("authentications").isEmpty());
    }
}
