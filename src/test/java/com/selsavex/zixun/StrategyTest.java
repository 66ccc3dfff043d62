/*
 * Opens the strategy page with a JSON parameter string under "open_params_key" and checks four
 * things: the decoration step picks the starting tab and is clamped to the last of three, a row in
 * a tab opens its article in WebActivity, and a missing parameter finishes the page at once. open
 * builds and sets up the activity synchronously; the tab data arrives later, so each check waits
 * for the pager's adapter.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.meitu.R;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.ui.home.homepage.StrategyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StrategyTest extends BackendTest {

    private static StrategyActivity open(String params) {
        Intent intent = new Intent().putExtra("open_params_key", params);
        return Robolectric.buildActivity(StrategyActivity.class, intent).setup().get();
    }

    @Test
    public void theStageTabOpensAndATapOpensTheArticle() throws Exception {
        // Step 2 opens on pager item 1, so the step counts from 1.
        StrategyActivity page = open("{\"id\":\"s-1\",\"decorative_step\":2}");
        waitFor(() -> page.viewPager.getAdapter() != null);
        assertEquals("装修攻略", page.titleView.getText().toString());
        assertEquals(3, page.tabLayout.getTabCount());
        assertEquals(1, page.viewPager.getCurrentItem());
        // Idling lets the pager create its tab fragments; index 1 of getFragments is the tab for
        // item 1.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = page.getSupportFragmentManager().getFragments().get(1);
        RecyclerView list = tab.getView().findViewById(R.id.recycle_view);
        // measure(0, 0) passes unspecified specs. The layout call then creates the row views, so
        // getChildAt(1) returns the second of the two rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        Intent article = shadowOf(page).getNextStartedActivity();
        // The article address is built on the stub server's base URL.
        assertEquals(server.baseUrl() + "page/article-3.html", article.getStringExtra(WebActivity.EXTRA_URL));

        // a step past the last stage shows the last tab; no params closes the page
        StrategyActivity last = open("{\"id\":\"s-1\",\"decorative_step\":9}");
        waitFor(() -> last.viewPager.getAdapter() != null);
        // Step 9 is past the last stage and is clamped to item 2, the last of three tabs.
        assertEquals(2, last.viewPager.getCurrentItem());
        assertTrue(open(null).isFinishing());
    }
}
