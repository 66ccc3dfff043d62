/*
 * Checks the channel editing grid. Opened with channel id 3, it loads five of the user's channels
 * and three others. The test enters edit mode, reorders two channels with DragItemCallback,
 * removes one and adds another. Closing saves the grid's order to the server and posts a
 * ChannelSelectEvent. mineInOrder rebuilds the user's channels from the server records in display
 * order, so the saved result can be compared with one list.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.meitu.R;
import com.selsavex.zixun.ui.channel.ChannelActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ChannelTest extends BackendTest {

    /** Lays out the grid and returns the holder at the adapter position. */
    private static RecyclerView.ViewHolder at(ChannelActivity page, int position) {
        // Holders exist only after layout; a position outside the 1920 px grid returns null.
        page.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.mRecyclerView.layout(0, 0, 1080, 1920);
        return page.mRecyclerView.findViewHolderForAdapterPosition(position);
    }

    /**
     * For each order from 1 up to the number of records, the names of records marked mine with
     * that display_order are collected. For example, mine records A with order 2 and B with order
     * 1 give [B, A]. Records not marked mine, or whose order is above the record count, are
     * dropped, and a missing display_order is only read when mine is true.
     */
    private static List<Object> mineInOrder(List<Map<String, Object>> channels) {
        List<Object> names = new ArrayList<>();
        for (int order = 1; order <= channels.size(); order++) {
            for (Map<String, Object> c : channels) {
                if (Boolean.TRUE.equals(c.get("mine")) && ((Number) c.get("display_order")).intValue() == order) {
                    names.add(c.get("channel_name"));
                }
            }
        }
        return names;
    }

    @Test
    public void dragRemoveAndAddAreSavedInTheGridsOrderOnClose() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class).putExtra("extra_channel_id", 3);
        ChannelActivity page = Robolectric.buildActivity(ChannelActivity.class, open).setup().get();
        waitFor(() -> page.channelList.size() == 5 && page.extendList.size() == 3);
        List<Object> events = new ArrayList<>();
        EventBus.Subscriber listener = events::add;
        EventBus.getDefault().register(listener);

        click(at(page, 0).itemView.findViewById(R.id.edit_btn));
        // The callback is driven directly with view holders instead of a touch drag.
        DragItemCallback drag = new DragItemCallback();
        // the first channel and the headers stay put; sortable channels swap
        assertFalse(drag.onMove(page.mRecyclerView, at(page, 2), at(page, 1)));
        drag.onMove(page.mRecyclerView, at(page, 2), at(page, 3));      // 家居 before 装修攻略
        click(at(page, 4).itemView.findViewById(R.id.row_icon));        // 设计 leaves
        click(at(page, 9).itemView.findViewById(R.id.row_container));  // 问答 joins at the end
        click(page.findViewById(R.id.close_icon));
        // The save runs after close, so the test waits until the added channel shows among the
        // mine records.
        waitFor(() -> mineInOrder(server.records("channels")).contains("问答"));

        assertEquals(List.of("推荐", "家居", "装修攻略", "案例", "问答"), mineInOrder(server.records("channels")));
        // Other event types on the bus are filtered out, and only the first ChannelSelectEvent is
        // checked.
        assertEquals(1, ((ChannelSelectEvent) events.stream().filter(e -> e instanceof ChannelSelectEvent).findFirst().get()).getPosition());
        EventBus.getDefault().unregister(listener);
    }
}
