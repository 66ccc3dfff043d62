/*
 * Opens the full-screen image viewer at the second of three images, deletes that image and closes
 * the viewer. The result must carry the deleted image under extra_del_img_list and the remaining
 * two under extra_img_list. It runs with the plain Robolectric runner and uses no server.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quavavo.meitu.R;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.ui.ShowLargeImageActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LargeImageTest {

    /**
     * Builds an entity with only its URL set, which is all the viewer is given here.
     */
    private static ImageEntity image(String url) {
        ImageEntity image = new ImageEntity();
        image.setUrl(url);
        return image;
    }

    @Test
    public void picturesShowFullScreenFromTheChosenOneAndADeletedOneGoesBackWithTheRest() {
        ArrayList<ImageEntity> images = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) {
            images.add(image("file:///sdcard/" + name + ".jpg"));
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShowLargeImageActivity.class)
                .putParcelableArrayListExtra("extra_img_list", images).putExtra("extra_page_index", 1);
        ShowLargeImageActivity page = Robolectric.buildActivity(ShowLargeImageActivity.class, open).setup().get();
        assertEquals(1, page.viewPager.getCurrentItem());
        // The index line is one-based: item 1 of 3 reads "2/3".
        assertEquals("2/3", ((TextView) page.findViewById(R.id.page_index)).getText().toString());

        page.findViewById(R.id.trash).performClick();
        // The delete asks first; its positive button confirms the deletion.
        DialogHelper.getCurrentDialog().findViewById(R.id.dialog_positive).performClick();
        // After the deletion the pager holds 2 of the 3 images.
        assertEquals(2, page.viewPager.getAdapter().getCount());

        page.findViewById(R.id.click_container).performClick();   // ×
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        // b.jpg was the image showing at index 1, so it is the one deleted.
        assertEquals("file:///sdcard/b.jpg", ((ImageEntity) result.getParcelableArrayListExtra("extra_del_img_list").get(0)).getUrl());
        assertEquals(2, result.getParcelableArrayListExtra("extra_img_list").size());
    }
}
