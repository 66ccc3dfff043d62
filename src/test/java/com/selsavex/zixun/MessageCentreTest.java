/*
 * Drives the message centre against the test backend. It waits for the server's message types to
 * merge into the fixed local rows, then clicks the first row and checks that the list it opens has
 * the expected title and two items. Last, it replays the return from the notification settings and
 * checks that the coin task is marked done and the opened-notify flag is stored.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavavo.meitu.R;

import com.selsavex.zixun.ui.user.MessageActivity;
import com.selsavex.zixun.ui.user.MessageListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MessageCentreTest extends BackendTest {

    @Test
    public void theCentreFillsItsTypesFromTheServerATypeOpensItsListAndNotificationsEarnCoinsOnce() throws Exception {
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Waiting on the first row's latest message lets the server answer arrive before the title
        // and the row count are checked.
        waitFor(() -> "您的认证已提交".equals(centre.messageTypes.get(0).getLatestMsg()));
        assertEquals("消息(3)", ((TextView) centre.findViewById(R.id.center_view)).getText().toString());
        // the local six rows stay; a type the page does not know is dropped
        assertEquals(6, centre.messageTypes.size());
        assertEquals(View.GONE, centre.mClOpenPush.getVisibility());

        // The recycler has to be measured and laid out before findViewByPosition can return a row
        // to click.
        centre.mRecyclerView.measure(0, 0);
        centre.mRecyclerView.layout(0, 0, 1080, 1920);
        centre.mRecyclerView.getLayoutManager().findViewByPosition(0).performClick();
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals("系统通知", open.getStringExtra("title"));
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        waitFor(() -> list.adapter.getData().size() == 2);
        tapOnScreen(list.findViewById(R.id.left_head_btn));
        assertEquals(true, list.isFinishing());

        // back from the settings with notifications on: the coins of task 12 are given once
        centre.onActivityResult(1006, 0, null);
        waitFor(() -> Boolean.TRUE.equals(server.records("coin_tasks").get(0).get("done")));
        waitFor(() -> PrefsStore.getBoolean(AppPrefs.KEY_OPENED_NOTIFY, false));
    }
}
