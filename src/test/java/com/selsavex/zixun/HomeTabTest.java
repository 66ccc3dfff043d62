/*
 * Checks that the home tab's multi-type list fills from the test server and that tapping items
 * routes to the picture and case detail pages. types() flattens the adapter's items to their
 * ItemType. tap() finds the first item of a type, calls the adapter's click listener directly and
 * returns the intent the activity started.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quavavo.meitu.R;
import com.selsavex.zixun.ui.TKHomeActivity;
import com.selsavex.zixun.ui.cases.CaseDetailActivity;
import com.selsavex.zixun.ui.home.TKHomeFragment;
import com.selsavex.zixun.ui.meitu.MultiPicDetailActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTabTest extends BackendTest {

    /**
     * Reads the adapter's data on every call, so it reflects items that arrived after the previous
     * call.
     */
    private static List<TKHomeFragment.ItemType> types(TKHomeFragment tab) {
        return tab.adapter.getData().stream().map(TKHomeFragment.MultiTypeItem::getType).collect(Collectors.toList());
    }

    private static Intent tap(TKHomeActivity home, TKHomeFragment tab, TKHomeFragment.ItemType type) {
        // indexOf gives the first item of that type; if there is none it gives -1, and the click
        // is sent with position -1.
        int position = types(tab).indexOf(type);
        // The listener is called directly with a null view, so no layout or touch handling is
        // involved, only the listener's own logic.
        tab.adapter.getOnItemClickListener().onItemClick(tab.adapter, null, position);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void theHomeTabFillsFromTheServerAndOpensPicturesAndCases() throws Exception {
        TKHomeActivity home = Robolectric.buildActivity(TKHomeActivity.class).setup().get();
        TKHomeFragment tab = (TKHomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The counts below are read only after case items have appeared in the list.
        waitFor(() -> types(tab).contains(TKHomeFragment.ItemType.AL_ITEM));

        List<TKHomeFragment.ItemType> types = types(tab);
        assertTrue(types.contains(TKHomeFragment.ItemType.KK));
        assertEquals(9, types.stream().filter(t -> t == TKHomeFragment.ItemType.TK_ITEM).count());
        assertEquals(3, types.stream().filter(t -> t == TKHomeFragment.ItemType.AL_ITEM).count());

        Intent picture = tap(home, tab, TKHomeFragment.ItemType.TK_ITEM);
        assertEquals(MultiPicDetailActivity.class.getName(), picture.getComponent().getClassName());
        // The first TK_ITEM must open the first picture record, whose id is passed under extra_id.
        assertEquals(server.records("pictures").get(0).get("id"), picture.getStringExtra("extra_id"));

        Intent caseDetail = tap(home, tab, TKHomeFragment.ItemType.AL_ITEM);
        assertEquals(CaseDetailActivity.class.getName(), caseDetail.getComponent().getClassName());
    }
}
