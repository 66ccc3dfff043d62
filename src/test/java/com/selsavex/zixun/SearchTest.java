/*
 * Covers the search page. Hot words load into the header and open their own pages. Typed text
 * brings up hints, and picking one shows the result page with the hint's search URL. Searches are
 * kept as a history of the five most recent distinct keywords, which a new page instance reads
 * back.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.meitu.R;
import com.selsavex.zixun.activity.SearchActivity;
import com.selsavex.zixun.activity.WebActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchTest extends BackendTest {

    /**
     * Measures and lays the list out at 1080x1920 so the row at this position exists.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static void search(SearchActivity page, String keyword) {
        page.searchEditText.setText(keyword);
        // Sending the search action runs the same path as pressing search on the keyboard.
        page.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);   // the field's keyboard action
    }

    @Test
    public void hotWordsOpenTheirPagesAndATagHintSearchesAndShowsTheResultPage() throws Exception {
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup hotWords = page.historyFragment.headerView.findViewById(R.id.fl_layout);
        waitFor(() -> hotWords.getChildCount() == 6);            // three words, each with its spacer
        // the header takes the list's width, so every word lies inside it
        waitFor(() -> page.historyFragment.headerView.getWidth() == page.historyFragment.recyclerView.getWidth());
        // Index 4 is the third word (words and spacers alternate). It must have a width and end
        // inside the container.
        assertTrue(hotWords.getChildAt(4).getWidth() > 0 && hotWords.getChildAt(4).getRight() <= hotWords.getWidth());
        hotWords.getChildAt(4).performClick();                   // 装修报价 carries its own page
        assertTrue(shadowOf(page).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL).endsWith("/page/article-1.html"));

        page.searchEditText.setText("小户");
        waitFor(() -> page.hintRecycler.getVisibility() == View.VISIBLE);
        // Three hints come back for the typed text; row 1 is the one picked.
        assertEquals(3, page.hintAdapter.getItemCount());
        row(page.hintRecycler, 1).performClick();               // 小户型收纳
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(page.hintFragment, page.currentFragment);
        assertEquals("http://news.m.homedeco.example/news/search_list/小户型收纳/?apptype=1",
                shadowOf(page.hintFragment.webView).getLastLoadedUrl());

    }

    @Test
    public void historyKeepsTheFiveLatestKeywordsMostRecentFirstAcrossVisits() {
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Trace: after the first six keywords the history holds 六 五 四 三 二, with 一 pushed out as
        // the oldest. Searching 三 again moves it to the front rather than adding a second copy,
        // which gives 三 六 五 四 二.
        for (String keyword : new String[]{"一", "二", "三", "四", "五", "六", "三"}) {
            search(page, keyword);
        }
        // A fresh activity reads the history back, so it must be persisted and not only held in
        // memory.
        List<String> again = Robolectric.buildActivity(SearchActivity.class).setup().get().getHistory();
        assertEquals(List.of("三", "六", "五", "四", "二"), again);
    }
}
