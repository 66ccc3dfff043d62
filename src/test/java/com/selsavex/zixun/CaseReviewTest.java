/*
 * Checks the review list of case "2177". A user and session are written straight into storage
 * instead of going through the login screen. Three existing reviews load with the expected first
 * entry. A message typed and sent appears at the top of the list, is stored on the server as a
 * fourth review for that target, and posts a CommentNotice on the EventBus.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavo.meitu.R;
import com.selsavex.zixun.model.cases.LeaveMessageEntity;
import com.selsavex.zixun.model.user.UserEntity;
import com.selsavex.zixun.ui.cases.LeftMsgFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CaseReviewTest extends BackendTest {

    @Test
    public void theCaseReviewsListAndANewMessageGoesFirst() throws Exception {
        UserEntity user = new UserEntity();
        user.setId("u-100");
        user.setNike_name("装修小白");
        AppPrefs.saveUser(user);
        PrefsStore.putString("session_id", "s-100");
        List<Object> notices = new ArrayList<>();
        // The subscriber collects every posted object, so any notice the fragment sends can be
        // checked afterwards.
        EventBus.Subscriber subscriber = notices::add;
        EventBus.getDefault().register(subscriber);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LeftMsgFragment fragment = LeftMsgFragment.newInstance("2177", "北海之约");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.rl_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 3);
        assertEquals("柜子是定制的吗？", ((LeaveMessageEntity) adapter.getData().get(0)).getContent());

        ((EditText) fragment.requireView().findViewById(R.id.customer_view1)).setText("想要同款报价");
        fragment.requireView().findViewById(R.id.button_3).performClick();
        // The new message is first in the list but last among the server records, since the server
        // appends it.
        waitFor(() -> adapter.getData().size() == 4);
        assertEquals("想要同款报价", ((LeaveMessageEntity) adapter.getData().get(0)).getContent());
        assertEquals(4, server.records("reviews").size());
        assertEquals("2177", server.records("reviews").get(3).get("target_id"));
        // Only the last event is checked, since other events may be posted earlier in the flow.
        assertEquals(CommentNotice.class, notices.get(notices.size() - 1).getClass());
        EventBus.getDefault().unregister(subscriber);
    }
}
