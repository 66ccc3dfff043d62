/*
 * Walks the preference wizard. Each tap on a row of the StageFragment shown in the container moves
 * on to the next step. Submitting sends the chosen stage, house type and styles to the server, and
 * the test reads them back from the "users" records. row is called again for every tap because
 * each step replaces the fragment in the container.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.meitu.R;
import com.selsavex.zixun.ui.TKHomeActivity;
import com.selsavex.zixun.ui.userpreference.StageFragment;
import com.selsavex.zixun.ui.userpreference.UserPreferenceActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserPreferenceTest extends BackendTest {

    /** The image of row i on the page now shown, after laying out its list. */
    private static View row(UserPreferenceActivity page, int i) {
        // Idling first lets the previous tap's fragment replacement commit before the container is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((StageFragment) page.getSupportFragmentManager().findFragmentById(R.id.container)).recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(i);
        // A step's rows use one of two image ids depending on its layout; whichever the row has
        // becomes the click target.
        return row.findViewById(row.findViewById(R.id.row_image) != null ? R.id.row_image : R.id.image_view);
    }

    @Test
    public void decoratingThenSubStageHouseTypeAndStylesAreSavedThenHomeOpens() throws Exception {
        UserPreferenceActivity page = Robolectric.buildActivity(UserPreferenceActivity.class).setup().get();
        row(page, 1).performClick();          // 装修中 opens the sub-stage page
        row(page, 1).performClick();          // 水电
        row(page, 1).performClick();          // 二居
        // Picks positions 0, 1 and 2. The third pick drops position 0, so the saved list holds
        // positions 1 and 2 in that order.
        for (int style = 0; style < 3; style++) {
            row(page, style).performClick();  // a third pick drops the first
        }
        page.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.submit_btn).performClick();
        // Saving is asynchronous; the wait ends when the first user record carries house_info.
        waitFor(() -> server.records("users").get(0).containsKey("house_info"));

        Map<?, ?> saved = (Map<?, ?>) server.records("users").get(0).get("house_info");
        assertEquals("水电", saved.get("decoration_stage"));
        assertEquals("二居", saved.get("house_type"));
        assertEquals(Arrays.asList("简约", "欧式"), saved.get("decoration_style_list"));
        // Home opens once the choices are saved.
        assertEquals(TKHomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
