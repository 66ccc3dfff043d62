/*
 * Checks the end page of the picture viewer. It loads ten pictures from page 9 of ten and shows
 * two to four label chips. Tapping a label opens the list activity with the labels, and tapping a
 * picture opens the detail pager.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quavavo.meitu.R;
import com.selsavex.zixun.model.meitu.LabelBean;
import com.selsavex.zixun.ui.meitu.MeituDetailActivity;
import com.selsavex.zixun.ui.meitu.MeituImageEndOutActivity;
import com.selsavex.zixun.ui.meitu.MeituListActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EndOutPageTest extends BackendTest {

    @Test
    public void theEndPageShowsLabelsAndMorePicturesAndOpensThem() throws Exception {
        // the end page starts at page 9 of ten, so the server needs a hundred pictures
        List<Map<String, Object>> pictures = server.records("pictures");
        // Copies of the first record with ids "p" plus the index fill the list up to 100. For
        // example, with 20 records, p20 to p99 are added, while existing ids stay.
        for (int i = pictures.size(); i < 100; i++) {
            Map<String, Object> p = new LinkedHashMap<>(pictures.get(0));
            p.put("id", "p" + i);
            pictures.add(p);
        }
        MeituImageEndOutActivity page = Robolectric.buildActivity(MeituImageEndOutActivity.class).setup().get();
        waitFor(() -> page.gridAdapter.getData().size() == 10);
        // up to two random labels of each of space and style, none of budget
        int shown = page.labelAdapter.getData().size();
        assertTrue(shown >= 2 && shown <= 4);
        // Page 9 of ten holds records 90 to 99, so its first picture is "p90".
        assertEquals("p90", ((com.selsavex.zixun.model.meitu.MeituListEntity.MeituBean) page.gridAdapter.getData().get(0)).getId());

        // The first chip's title is clicked to open the list.
        page.headerRecyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_title_heard).performClick();
        Intent list = shadowOf(page).getNextStartedActivity();
        ArrayList<LabelBean> labels = list.getParcelableArrayListExtra(MeituListActivity.EXTRA_LABELS);
        // The label in the intent must equal the first shown label, compared with LabelBean's
        // equals.
        assertEquals(page.labelAdapter.getData().get(0), labels.get(0));

        page.recyclerView.getLayoutManager().findViewByPosition(1).findViewById(R.id.row_image).performClick();
        // getNextStartedActivity returns the intent started by the picture tap, since the list
        // intent was already consumed.
        Intent pager = shadowOf(page).getNextStartedActivity();
        assertEquals(MeituDetailActivity.class.getName(), pager.getComponent().getClassName());
    }
}
