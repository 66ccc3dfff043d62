/*
 * Checks the case lists against the stub server. The home tab loads a first page of ten cases,
 * fetches the next page when scrolled to the end, and saves labels to an app file. The list
 * activity reloads with a chosen style label and opens a case's detail page from a row. A
 * pull-down gesture reloads the first page, so a record inserted on the server after the first
 * load appears on top. Each step waits on adapter sizes because the answers arrive from other
 * threads.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavo.meitu.R;
import com.selsavex.zixun.model.cases.CaseItemBean;
import com.selsavex.zixun.model.cases.CaseLabelBean;
import com.selsavex.zixun.ui.cases.CaseDetailActivity;
import com.selsavex.zixun.ui.cases.CaseListActivity;
import com.selsavex.zixun.ui.home.TKALFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CaseListTabTest extends BackendTest {

    @Test
    public void theCasesTabPagesThroughTheServersCases() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TKALFragment fragment = new TKALFragment();
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 10);
        assertEquals("静谧北欧", ((CaseItemBean) adapter.getData().get(0)).getTitle());

        // A raw int passed as a MeasureSpec has mode bits of zero, so these calls are UNSPECIFIED
        // measures with sizes of 1080 and 1920.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(9);
        // Measure and layout are repeated on every pass so the scroll takes effect and rows get
        // bound. Binding the last row is where the adapter starts its load-more; twelve means the
        // ten first rows plus the two remaining records.
        waitFor(() -> {
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            return adapter.getData().size() == 12;
        });
        // The labels fetched during loading are read back from the app file named "labels".
        assertTrue(FileUtil.readString(activity, "labels").contains("现代"));
    }

    @Test
    public void theCaseListPageFiltersByALabelAndOpensACase() throws Exception {
        CaseListActivity page = Robolectric.buildActivity(CaseListActivity.class).setup().get();
        waitFor(() -> page.adapter.getData().size() == 10);
        // Both the first page and the bar's style labels must arrive before a label can be picked.
        waitFor(() -> !page.selectBar.mStyleList.isEmpty());
        assertEquals("最近更新", page.selectBar.mSoryList.get(1).getLabelName());

        CaseLabelBean modern = page.selectBar.mStyleList.get(1);
        // onSelectValue is called directly instead of through the bar's views. Fewer than ten rows
        // shows the filtered reload has replaced the first page.
        page.onSelectValue(0, modern);
        waitFor(() -> page.adapter.getData().size() < 10);
        for (CaseItemBean item : page.adapter.getData()) {
            // Each shown case must match a server record by title whose labels contain the chosen
            // id. The records hold JSON numbers as doubles, so the id is widened before contains.
            assertTrue(server.records("cases").stream().anyMatch(c -> String.valueOf(c.get("title")).equals(item.getTitle())
                    && ((java.util.List<?>) c.get("labels")).contains((double) modern.getId())));
        }

        // The item click listener is called with a null view, so the listener must only use the
        // position.
        page.adapter.getOnItemClickListener().onItemClick(page.adapter, null, 0);
        assertEquals(CaseDetailActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullingTheCaseListDownReloadsItsFirstPage() throws Exception {
        CaseListActivity page = Robolectric.buildActivity(CaseListActivity.class).setup().get();
        waitFor(() -> page.adapter.getData().size() == 10);
        // The copy is inserted at the front of the server's list after the first load, so only a
        // reload can make it appear.
        Map<String, Object> newest = new LinkedHashMap<>(server.records("cases").get(0));
        newest.put("title", "刚发布的案例");
        server.records("cases").add(0, newest);

        ViewGroup list = page.refreshLayout;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y=300 and ends at y=1300, all at x=540: a 1000 px downward drag.
        // The t += 50 makes each event 50 ms after the one before.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 360},
                {MotionEvent.ACTION_MOVE, 1300}, {MotionEvent.ACTION_UP, 1300}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t += 50, (int) e[0], 540, e[1], 0));
        }
        // Refreshing is already true right after UP, before the reload has answered; the next wait
        // covers the answer.
        assertTrue(page.refreshLayout.isRefreshing());
        waitFor(() -> !page.refreshLayout.isRefreshing());
        assertEquals("刚发布的案例", page.adapter.getData().get(0).getTitle());
    }
}
