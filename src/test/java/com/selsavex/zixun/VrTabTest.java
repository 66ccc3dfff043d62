/*
 * Selects the VR tab on the home screen and reaches its list fragment, which lives in the tab
 * fragment's own child fragment manager. It checks that the filter grid shows the server's
 * category options and that an item click starts the viewer with the first picture's id. The
 * viewer's web view must then load exactly the address passed in the intent.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quavavo.meitu.R;
import com.selsavex.zixun.ui.TKHomeActivity;
import com.selsavex.zixun.ui.meitu.Meitu3DWebActivity;
import com.selsavex.zixun.ui.meitu.fragment.Meitu3DListFragment;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VrTabTest extends BackendTest {

    @Test
    public void theVrTabListsPicturesAndAnItemOpensTheViewerOnItsPage() throws Exception {
        TKHomeActivity home = Robolectric.buildActivity(TKHomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.nav_vr);
        shadowOf(Looper.getMainLooper()).idle();
        // A two-step lookup: the tab fragment by its "fragment_" tag, then the list inside its
        // tab_content container.
        Meitu3DListFragment list = (Meitu3DListFragment) home.getSupportFragmentManager()
                .findFragmentByTag("fragment_" + R.id.nav_vr).getChildFragmentManager().findFragmentById(R.id.tab_content);
        waitFor(() -> !list.meituList.isEmpty());

        // its filter shows a category's options in a grid
        waitFor(() -> !list.categories.isEmpty());
        list.showFilterOptions(0);
        // Exact 1080x800 specs followed by layout create the grid's cells so position 1 can be
        // read.
        list.mFilterRv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.mFilterRv.layout(0, 0, 1080, 800);
        TextView option = list.mFilterRv.getLayoutManager().findViewByPosition(1).findViewById(R.id.row_name);
        assertEquals("客厅", option.getText().toString());

        // Called directly with a null view; the position alone picks the first picture.
        list.onItemClick(list.adapter, null, 0);
        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals(Meitu3DWebActivity.class.getName(), viewer.getComponent().getClassName());
        // The expected id is taken from the stub server's first picture record rather than
        // hard-coded.
        Map<String, Object> first = server.records("pictures").get(0);
        assertEquals(first.get("id"), viewer.getStringExtra("entity_id"));

        Meitu3DWebActivity page = Robolectric.buildActivity(Meitu3DWebActivity.class, viewer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The viewer must load the same address it received as "extra_url".
        assertEquals(viewer.getStringExtra("extra_url"), shadowOf(page.mWebView).getLastLoadedUrl());
    }
}
