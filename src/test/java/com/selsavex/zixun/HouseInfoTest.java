/*
 * Covers the house-info form and the decoration-style picker. The first test seeds the user's
 * house_info on the server and checks that it fills the form. It then picks a house type, picks a
 * region through three adapter levels, types a name and an area, saves, and expects the page to
 * route home. The `saved` map placed under house_info is read back after the save, so those
 * assertions pass only if the save writes into that same map. The second test opens the style grid
 * with two styles chosen and taps a third through raw touch events. des() reads a section's
 * row_des text, and row() lays a RecyclerView out at 1080x1920 so that its rows exist.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.meitu.R;
import com.selsavex.zixun.ui.TKHomeActivity;
import com.selsavex.zixun.ui.userpreference.ImproveHouseInfoActivity;
import com.selsavex.zixun.ui.userpreference.PreferAndStageActivity;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HouseInfoTest extends BackendTest {

    /**
     * Each section holds a row layout with a row_des text; the section id picks which one is read.
     */
    private static String des(Activity page, int section) {
        return ((TextView) page.findViewById(section).findViewById(R.id.row_des)).getText().toString();
    }

    /** Lays out the list and returns row i. */
    private static View row(RecyclerView list, int i) {
        // Without an explicit measure and layout pass the RecyclerView has no child views, and
        // findViewByPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(i);
    }

    @Test
    public void theSavedInfoFillsTheFormAndThePickedRowsAreSavedThenHomeOpens() throws Exception {
        Map<String, Object> saved = new LinkedHashMap<>();
        saved.put("decoration_stage", "水电");
        saved.put("decoration_style_list", Arrays.asList("现代", "简约"));
        // The info is put on the first users record before the page opens, so the form can load it
        // on start.
        server.records("users").get(0).put("house_info", saved);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImproveHouseInfoActivity page = Robolectric.buildActivity(ImproveHouseInfoActivity.class).setup().get();
        // A list value is shown joined by spaces: [现代, 简约] reads "现代 简约".
        waitFor(() -> des(page, R.id.section2).equals("现代 简约"));
        assertEquals("水电", des(page, R.id.section1));

        click(page.findViewById(R.id.section3));
        ((ViewGroup) page.houseTypePicker.getContentView().findViewById(R.id.wheel_picker)).getChildAt(2).performClick();
        page.houseTypePicker.getContentView().findViewById(R.id.sure_button).performClick();
        assertEquals("三居", des(page, R.id.section3));

        click(page.findViewById(R.id.section4));
        AddressSelectFragment selector = (AddressSelectFragment) page.getDialogFragmentManager().findFragmentByTag("address_select");
        // The first level shows 3 rows. Each pick swaps the RecyclerView to the next adapter in
        // selector.adapters, so every wait checks both the swap and the new row count before the
        // next tap.
        waitFor(() -> selector.recyclerView.getAdapter() != null && selector.recyclerView.getAdapter().getItemCount() == 3);
        row(selector.recyclerView, 2).performClick();   // 广东省
        waitFor(() -> selector.recyclerView.getAdapter() == selector.adapters.get(1) && selector.adapters.get(1).getItemCount() == 2);
        row(selector.recyclerView, 1).performClick();   // 深圳市
        waitFor(() -> selector.recyclerView.getAdapter() == selector.adapters.get(2) && selector.adapters.get(2).getItemCount() == 3);
        row(selector.recyclerView, 2).performClick();   // 南山区
        // The three names chosen across the levels are joined by spaces in the row.
        assertEquals("广东省 深圳市 南山区", des(page, R.id.section4));

        ((EditText) page.findViewById(R.id.section5).findViewById(R.id.row_edit)).setText("幸福里");
        ((EditText) page.findViewById(R.id.section6).findViewById(R.id.row_edit)).setText("89");
        click(page.findViewById(R.id.right_btn));
        // The save is asynchronous: building_name is waited on, and the other fields are checked
        // after it has arrived.
        waitFor(() -> "幸福里".equals(saved.get("building_name")));
        assertEquals("三居", saved.get("house_type"));
        assertEquals("广东省 深圳市 南山区", saved.get("district"));
        assertEquals("89", saved.get("area"));
        // The seeded style list is saved back unchanged, since this page never touched it.
        assertEquals(Arrays.asList("现代", "简约"), saved.get("decoration_style_list"));

        // the result dialog shows its dots, closes itself, and the page routes home
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(TKHomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aThirdStyleDropsTheFirstAndTheChoiceGoesBackAsTheLabel() {
        // Opened with type 1 and the label "现代 简约", so two styles start out chosen.
        Intent open = PreferAndStageActivity.createIntent(RuntimeEnvironment.getApplication(), 1, "现代 简约");
        PreferAndStageActivity page = Robolectric.buildActivity(PreferAndStageActivity.class, open).setup().get();
        RecyclerView grid = page.fragment.mRecyclerView;
        View european = row(grid, 2);
        long t = SystemClock.uptimeMillis();
        float x = european.getLeft() + european.getWidth() / 2f;
        float y = european.getTop() + european.getHeight() / 2f;
        // A down event and an up event 50 ms later at the row's centre go through the grid's own
        // touch dispatch, rather than through a direct performClick on the row.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

        click(page.findViewById(R.id.bottom_btn));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // With two styles already chosen, a third pushes out the oldest: 现代 简约 plus 欧式 gives 简约
        // 欧式.
        assertEquals("简约 欧式", shadowOf(page).getResultIntent().getStringExtra("label"));
    }
}
