/*
 * Checks that the picture pager loads every record of the server's pictures list when opened with
 * that list saved to a file and a start index, starts at that index, and closes on a tap.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.quavavo.meitu.R;
import com.selsavex.zixun.ui.meitu.MeituDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MeituPagerTest extends BackendTest {

    @Test
    public void thePagerShowsTheListItWasHandedAtTheChosenPicture() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // a list page hands over its pictures in a file, as the end page does
        assertEquals(true, FileUtil.saveToFile(app, new com.google.gson.Gson().toJson(server.records("pictures")), "meitu_list.json"));
        // createIntent gets index 2 and the name of the file just written, so the pager reads the
        // same list the server holds.
        MeituDetailActivity pager = Robolectric.buildActivity(MeituDetailActivity.class,
                MeituDetailActivity.createIntent(app, 2, "meitu_list.json", 0, null)).setup().get();
        assertEquals(server.records("pictures").size(), pager.meituAdapter.getData().size());
        assertEquals(2, pager.currentIndex);
        // The reported id is the third record's, which ties currentIndex to the order of the list.
        assertEquals(server.records("pictures").get(2).get("id"), pager.getMeituId());
        // on a 720x1280 screen 关闭 closes the pager
        tapOnScreen(pager.findViewById(R.id.click_container));
        assertEquals(true, pager.isFinishing());
    }
}
