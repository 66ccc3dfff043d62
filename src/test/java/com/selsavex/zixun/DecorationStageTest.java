/*
 * Checks the decoration stage picker. The server's answer marks stage index 2 as selected in an
 * already visible grid of eight. Picking stage 4 moves the selection, and the confirm button
 * finishes the page with RESULT_OK after the server stores stage 4 as selected and stage 2 as not.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.quavavo.meitu.R;
import com.selsavex.zixun.ui.home.homepage.DecorationProgressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class DecorationStageTest extends BackendTest {

    @Test
    public void theServersStageShowsSelectedAndAnotherPickIsStored() throws Exception {
        // the grid is on screen before the server's answer marks its stage
        ActivityController<DecorationProgressActivity> controller = Robolectric.buildActivity(DecorationProgressActivity.class).create();
        DecorationProgressActivity page = controller.get();
        // The grid is measured UNSPECIFIED and laid out while the activity is only created, so
        // rows exist before the answer arrives.
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 1080, 1920);
        controller.start().resume().visible();
        // items stays null until the answer has arrived.
        waitFor(() -> page.items != null);
        assertEquals(8, page.recyclerView.getAdapter().getItemCount());
        assertEquals(2, page.selectedIndex);
        assertTrue(page.recyclerView.getChildAt(2).findViewById(R.id.row_image).isSelected());

        // The click acts on rows that are already laid out; the selection moves from index 2 to 4
        // without a new layout.
        page.recyclerView.getChildAt(4).findViewById(R.id.row_image).performClick();
        assertEquals(4, page.selectedIndex);
        assertTrue(!page.recyclerView.getChildAt(2).findViewById(R.id.row_image).isSelected());
        page.findViewById(R.id.text_view1).performClick();
        // The page finishes only after the save, so the server records can be checked right after
        // this wait.
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(true, server.records("decoration_stages").get(4).get("is_selected"));
        assertEquals(false, server.records("decoration_stages").get(2).get("is_selected"));
    }
}
