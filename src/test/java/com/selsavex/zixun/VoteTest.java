package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.selsavex.zixun.ui.component.VoteBtn;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VoteTest extends BackendTest {

    @Test
    public void aLikeGoesToTheServerAndShowsItsCountLoggedOutItOpensLogin() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        VoteBtn like = new VoteBtn(page, null);
        like.entityId = "a-1";
        like.entityType = 1;
        like.voteCount = 9999;
        like.refreshView();

        like.performClick();
        assertEquals(LoginByPhoneActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("9999", like.voteTextView.getText().toString());

        PrefsStore.putString("session_id", "s-100");
        like.performClick();
        assertEquals("1.0万", like.voteTextView.getText().toString());
        assertTrue(like.voteTextView.isSelected());
        waitFor(() -> server.records("votes").size() == 1);

        like.performClick();                                  // a like may be taken back
        assertEquals("9999", like.voteTextView.getText().toString());
        waitFor(() -> server.records("votes").isEmpty());
    }
}
