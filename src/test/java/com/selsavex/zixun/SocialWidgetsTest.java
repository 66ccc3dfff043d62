/*
 * Checks the like, follow and collect widgets against the test backend. Logged out, a like opens
 * phone login and keeps its count. Logged in, like and follow update their look at once and then
 * reach the server. Taking either back removes the record, and unfollowing asks for confirmation
 * first. Collect changes its icon only after the server call.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.selsavex.zixun.ui.component.AttentionBtn;
import com.selsavex.zixun.ui.component.CollectView;
import com.selsavex.zixun.ui.component.VoteBtn;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SocialWidgetsTest extends BackendTest {

    @Test
    public void aLikeGoesToTheServerAndShowsItsCountLoggedOutItOpensLogin() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        VoteBtn like = new VoteBtn(page, null);
        like.entityId = "a-1";
        like.entityType = 1;
        // 9999 sits one below ten thousand, so a single like crosses into the 万 format.
        like.voteCount = 9999;
        like.refreshView();

        like.performClick();
        // With no session, the click opens login and leaves the count at 9999.
        assertEquals(LoginByPhoneActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("9999", like.voteTextView.getText().toString());

        PrefsStore.putString("session_id", "s-100");
        like.performClick();
        // Trace: 9999 + 1 = 10000, shown as 1.0 in units of 万. The count and selection change
        // before the server record appears.
        assertEquals("1.0万", like.voteTextView.getText().toString());
        assertTrue(like.voteTextView.isSelected());
        waitFor(() -> server.records("votes").size() == 1);

        like.performClick();                                  // a like may be taken back
        assertEquals("9999", like.voteTextView.getText().toString());
        waitFor(() -> server.records("votes").isEmpty());
    }

    @Test
    public void followAndCollectToggleOnTheServerAndShowTheirState() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PrefsStore.putString("session_id", "s-100");
        AttentionBtn follow = new AttentionBtn(page, null);
        follow.bind("u-300", 0);
        follow.performClick();
        assertTrue(follow.attentionText.isSelected());
        waitFor(() -> server.records("follows").size() == 1);
        follow.performClick();                                // unfollowing asks first
        // Tapping the dialog's positive button confirms the unfollow.
        DialogHelper.getCurrentDialog().findViewById(com.quavavo.meitu.R.id.dialog_positive).performClick();
        assertTrue(!follow.attentionText.isSelected());
        waitFor(() -> server.records("follows").isEmpty());

        CollectView collect = new CollectView(page, null);
        collect.setEntity("a-1", 1);
        // The collect state is awaited, not checked at once, because the icon changes only after
        // the server answers.
        collect.onCollectClick();
        waitFor(() -> collect.iconView.isSelected());
        assertEquals("a-1", server.records("entity_collects").get(0).get("entity_id"));
        collect.onCollectClick();
        waitFor(() -> !collect.iconView.isSelected());
        assertTrue(server.records("entity_collects").isEmpty());
    }
}
