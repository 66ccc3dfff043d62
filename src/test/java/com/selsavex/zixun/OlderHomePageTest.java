/*
 * Checks that the home page fragment's image_view1 button scrolls its list back to the first row.
 * The fragment is hosted in a plain FragmentActivity, without the test backend. It gets a local
 * adapter of 50 rows, each 200 pixels high, so about ten rows fit in 1920 pixels and position 40
 * is well away from the top.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.meitu.R;
import com.selsavex.zixun.ui.home.homepage.fragment.HomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OlderHomePageTest {

    @Test
    public void theOlderHomePageButtonScrollsItsListBackToTheTop() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePageFragment page = new HomePageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The adapter binds nothing, because fixed-height empty rows are enough for the layout
        // manager to work out positions.
        page.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        LinearLayoutManager rows = (LinearLayoutManager) page.recyclerView.getLayoutManager();
        page.recyclerView.scrollToPosition(40);
        // After scrollToPosition the recycler needs a measure and layout pass before
        // findFirstVisibleItemPosition reports the new position.
        page.recyclerView.measure(1080, 1920);
        page.recyclerView.layout(0, 0, 1080, 1920);
        assertTrue(rows.findFirstVisibleItemPosition() > 0);

        page.requireView().findViewById(R.id.image_view1).performClick();
        // Idling the looper and laying out again lets the scroll requested by the click take
        // effect before the first visible row is read.
        shadowOf(Looper.getMainLooper()).idle();
        page.recyclerView.measure(1080, 1920);
        page.recyclerView.layout(0, 0, 1080, 1920);
        assertEquals(0, rows.findFirstVisibleItemPosition());
    }
}
