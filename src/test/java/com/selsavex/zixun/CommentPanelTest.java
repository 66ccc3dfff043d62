/*
 * Drives the comment panel of a 3D web page against the stub server. The page's comment button
 * opens the panel, which loads ten comments and a further two when scrolled to the end. A
 * logged-out writer is sent to phone login. With a session stored, a like adds the user to the
 * newest comment's supporters, and a new comment appears first in both the list and the server.
 * Finally the close button hides the comment strip and the centre title opens another page.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.quavavo.meitu.R;
import com.selsavex.zixun.ui.comment.CommentListFragment;
import com.selsavex.zixun.ui.comment.InputFragment;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ui.meitu.Meitu3DWebActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CommentPanelTest extends BackendTest {

    /**
     * The list is laid out 8000 px tall so rows far below a phone screen still get views; an
     * unlaid row returns null.
     */
    private static View row(CommentListFragment<?> panel, int position) {
        panel.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        panel.mRecyclerView.layout(0, 0, 1080, 8000);
        return panel.mRecyclerView.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void thePanelPagesCommentsSendsLoggedOutWritersToLoginAndAddsAndLikes() throws Exception {
        Meitu3DWebActivity page = Robolectric.buildActivity(Meitu3DWebActivity.class,
                Meitu3DWebActivity.newIntent(RuntimeEnvironment.getApplication(), server.baseUrl() + "/page/vr.html", "p0")).setup().get();
        // once the page has loaded, its 评论 button on a 720x1280 screen opens the panel
        shadowOf(page.mWebView).getWebViewClient().onPageFinished(page.mWebView, server.baseUrl() + "/page/vr.html");
        tapOnScreen(page.findViewById(R.id.left_view));
        // The cast is unchecked because the fragment's type argument is erased at runtime.
        @SuppressWarnings("unchecked")
        CommentListFragment<Object> panel = (CommentListFragment<Object>) page.getSupportFragmentManager().findFragmentByTag("comment_list");
        waitFor(() -> panel.adapter.getData().size() == 10);
        // the list has room under the header, each comment is a row, and scrolling to the end pages
        waitFor(() -> panel.mRecyclerView.getHeight() > 0 && panel.mRecyclerView.getChildCount() > 0);
        assertTrue(panel.mRecyclerView.getChildAt(0).getHeight() < panel.mRecyclerView.getHeight());
        panel.mRecyclerView.scrollToPosition(9);
        // Twelve is the first ten plus the two comments left on the server.
        waitFor(() -> panel.adapter.getData().size() == 12);

        click(panel.mTextView);
        assertEquals(LoginByPhoneActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // From here on, requests carry session "s-100", which the server ties to user "u-100".
        PrefsStore.putString("session_id", "s-100");
        click(row(panel, 0).findViewById(R.id.text_view8));       // like the newest comment
        // The record map is taken once; waiting on that same map relies on the server updating it
        // in place.
        Map<String, Object> newest = server.records("comments").get(0);
        waitFor(() -> ((List<?>) newest.get("supporters")).contains("u-100"));

        click(panel.mTextView);
        // The input fragment is added to the panel's parent fragment manager and is found there by
        // type.
        InputFragment input = (InputFragment) panel.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InputFragment).findFirst().get();
        input.commentEdit.setText("灯光不错");
        click(input.sendButton);
        waitFor(() -> panel.adapter.getData().size() == 13);
        assertEquals("灯光不错", panel.adapter.getData().get(0).content);
        assertEquals("灯光不错", server.records("comments").get(0).get("content"));
        // entity_id is the "p0" passed when the page was opened.
        assertTrue(server.records("comments").get(0).get("entity_id").equals("p0"));
        // the loaded comments scroll in a strip over the page, which its close button hides; the title opens the panorama
        tapOnScreen(page.findViewById(R.id.icon_close));
        assertEquals(View.GONE, page.mCommentView.getVisibility());
        tapOnScreen(page.findViewById(R.id.center_view));
        assertEquals("https://h5.m.home-decor.example/page/vrsjcs.html", shadowOf(page).getNextStartedActivity().getStringExtra("extra_url"));
    }
}
