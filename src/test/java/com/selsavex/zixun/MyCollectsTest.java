/*
 * Checks that the collects page first shows its two bundled tabs, and that once TargetFragment's
 * task has stored the server's list, a freshly built page shows one tab per collects record.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;

import com.selsavex.zixun.activity.MyCollectsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyCollectsTest extends BackendTest {

    @Test
    public void theCollectsPageShowsTheBundledTabsUntilTheServersListIsFetched() {
        MyCollectsActivity page = Robolectric.buildActivity(MyCollectsActivity.class).setup().get();
        assertEquals(2, page.tabLayout.getTabCount());
        assertEquals("品牌馆", page.tabLayout.getTabAt(0).getText().toString());

        // the task the page schedules stores the server's list for the next visit
        new TargetFragment().execute(RuntimeEnvironment.getApplication(), null);
        MyCollectsActivity again = Robolectric.buildActivity(MyCollectsActivity.class).setup().get();
        assertEquals(server.records("collects").size(), again.tabLayout.getTabCount());
        assertEquals("风水", again.tabLayout.getTabAt(2).getText().toString());
    }
}
