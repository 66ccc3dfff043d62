package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quavavo.meitu.R;
import com.selsavex.zixun.ui.meitu.InspirationDetailActivity;
import com.selsavex.zixun.ui.meitu.InspirationPictureEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class InspirationAlbumTest extends BackendTest {

    @Test
    public void creatingAnAlbumSavesItsTitleAndOpensItsDetail() throws Exception {
        InspirationPictureEditActivity page = Robolectric.buildActivity(InspirationPictureEditActivity.class,
                InspirationPictureEditActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();

        // a blank title is refused without a request
        ((EditText) page.findViewById(R.id.edit_text1)).setText("   ");
        page.findViewById(R.id.right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.records("albums").isEmpty());
        assertNull(shadowOf(page).getNextStartedActivity());

        ((EditText) page.findViewById(R.id.edit_text1)).setText("客厅灵感");
        page.findViewById(R.id.right_btn).performClick();
        waitFor(page::isFinishing);
        assertEquals("客厅灵感", server.records("albums").get(0).get("title"));
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(InspirationDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
