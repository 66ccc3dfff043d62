/*
 * Drives the album screens against the backend that BackendTest supplies. The list pages through
 * the server's records, and the intent from a tapped row is fed into the detail activity. That
 * detail's related-album footer and its article rows each start their own page. Robolectric only
 * records a started activity, so each next screen is built by hand from the recorded intent, and
 * waitFor polls until each asynchronous load has filled its adapter.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quavavo.meitu.R;
import com.selsavex.zixun.model.SpecailSimpleEntity;
import com.selsavex.zixun.ui.article.ArticleDetailActivity;
import com.selsavex.zixun.ui.special.SpecialDetailActivity;
import com.selsavex.zixun.ui.special.SpecialListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SpecialsTest extends BackendTest {

    @Test
    public void theListPagesByTenAndOpensAnAlbumWhoseRelatedAlbumsAndArticlesOpenInTurn() throws Exception {
        SpecialListActivity list = Robolectric.buildActivity(SpecialListActivity.class).setup().get();
        // The first load fills a full page of ten rows.
        waitFor(() -> list.dataList.size() == 10);
        list.loadData();                                   // the load-more request: the short last page
        waitFor(() -> list.dataList.size() == 11);
        // Two loads, ten rows and then one, leave pageIndex at 2.
        assertEquals(2, list.pageIndex);

        tap(list.mRecyclerView, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("s1", open.getStringExtra(SpecialDetailActivity.EXTRA_SPECIAL_ID));

        SpecialDetailActivity detail = Robolectric.buildActivity(SpecialDetailActivity.class, open).setup().get();
        // Both loads must finish before the footer is tapped: two article rows and three related
        // albums.
        waitFor(() -> detail.dataList.size() == 2 && detail.imageAdapter.getData().size() == 3);
        assertEquals("s3", ((SpecailSimpleEntity) detail.imageAdapter.getData().get(0)).getId());
        tap(detail.footerRecyclerView, 0);
        assertEquals("s3", shadowOf(detail).getNextStartedActivity().getStringExtra(SpecialDetailActivity.EXTRA_SPECIAL_ID));
        tap(detail.mRecyclerView, 1);                      // the header is row 0, the first article row 1
        Intent article = shadowOf(detail).getNextStartedActivity();
        ArticleDetailActivity page = Robolectric.buildActivity(ArticleDetailActivity.class, article).setup().get();
        // The article link is checked against the stub server's base URL, so it follows
        // BackendTest's server rather than a fixed host.
        assertEquals(server.baseUrl() + "article/s1-a1.html", page.articleLink);
        assertTrue(page.detailFragment.isAdded());

        // Sharing shows a popup rather than starting an activity, so the check goes through the
        // application's latest popup window.
        click(detail.findViewById(R.id.tv_share));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
