/*
 * Checks the company search screen. Typing a word loads ten matching companies, and a load-more
 * call adds the remaining two. The keyboard's search action adds the word to the history list and
 * saves it to preferences. A tap on the first result opens a web page for that company.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.ui.home.zx.ZxSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CompanySearchTest extends BackendTest {

    @Test
    public void typedWordsPageTheCitysCompaniesASearchIsRememberedAndACompanyOpens() throws Exception {
        ZxSearchActivity page = Robolectric.buildActivity(ZxSearchActivity.class).setup().get();
        // The new keyword lands at index 2 after these two entries, yet the saved preference below
        // holds only the new search.
        assertEquals(2, page.historyAdapter.getData().size());

        // Setting the text alone starts the search; no search action is needed for the results.
        page.editText.setText("设计");
        waitFor(() -> page.companyAdapter.getData().size() == 10);
        // The load-more callback is called directly instead of by scrolling.
        page.onLoadMoreRequested();
        waitFor(() -> page.companyAdapter.getData().size() == 12);

        page.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("设计", page.historyAdapter.getData().get(2).keyword);
        // The history is saved as a JSON array of type and keyword and read back through the
        // decrypting getter.
        assertEquals("[{\"type\":0,\"keyword\":\"设计\"}]", AppPrefs.getDecryptedPref("ZX_SEARCH_HISTORY"));

        // measure(0, 0) is an UNSPECIFIED measure before the fixed 1080x1920 layout.
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 1080, 1920);
        View first = page.recyclerView.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // x uses only the width, since the first row is laid out at the left edge.
        float x = first.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        page.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("http://m.decor.example/zx/shop/1000/", shadowOf(page).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL));
    }
}
