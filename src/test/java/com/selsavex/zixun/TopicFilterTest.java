/*
 * Fetches the topic filter groups through TopicRepository and RemoteCallbacks, binds them into the
 * filter popup, taps labels and checks what the confirm listener receives. The callback adds the
 * result to a list that waitFor polls, so the popup is bound only after the data has arrived.
 * tapLabel lays out one group's list so that its rows exist before a click.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.meitu.R;
import com.selsavex.zixun.model.topic.TopicFilterItemEntity;
import com.selsavex.zixun.model.topic.TopicFilterListEntity;
import com.selsavex.zixun.ui.topic.TopicFilterGroupView;
import com.selsavex.zixun.widget.popupwindow.TopicFilterPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TopicFilterTest extends BackendTest {

    /**
     * group is the child index under the popup's parent layout; label is the row position in that
     * group's list.
     */
    private static void tapLabel(ViewGroup groups, int group, int label) {
        RecyclerView list = ((TopicFilterGroupView) groups.getChildAt(group)).mRecyclerView;
        // An exact width and an AT_MOST height let the list size itself to its rows, up to 1920.
        // Without measure and layout, findViewByPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(label).performClick();
    }

    @Test
    public void theServersFilterGroupsShowAndConfirmReportsTheTappedLabels() throws Exception {
        List<TopicFilterListEntity> got = new ArrayList<>();
        // A failure adds nothing, so the wait below does not end with data.
        RemoteCallbacks.deliver(TopicRepository.getInstance().getFilterList(), new RemoteCallbacks.ResultCallback<TopicFilterListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(TopicFilterListEntity data) {
                got.add(data);
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
        waitFor(() -> !got.isEmpty());
        TopicFilterPopupWindow popup = new TopicFilterPopupWindow(RuntimeEnvironment.getApplication());
        popup.bindView(got.get(0).getGroupList());
        ViewGroup groups = popup.getContentView().findViewById(R.id.layout_filter_parent);
        // The server's two groups become two child views.
        assertEquals(2, groups.getChildCount());

        List<Object> confirmed = new ArrayList<>();
        // The listener receives a count, the chosen items and an order; only the count and the
        // item names are recorded.
        popup.setOnFilterConfirmClickListener((count, list, order) -> {
            confirmed.add(count);
            for (TopicFilterItemEntity item : list) {
                confirmed.add(item.getName());
            }
        });
        tapLabel(groups, 0, 0);   // 北欧
        tapLabel(groups, 1, 0);   // 客厅
        tapLabel(groups, 1, 1);   // 厨房
        // A second tap on the same label deselects it, so two labels remain, not three.
        tapLabel(groups, 1, 1);   // 厨房 again: off
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        // The count comes first, then the chosen names in the order they were picked.
        assertEquals(List.of(2, "北欧", "客厅"), confirmed);
    }
}
