/*
 * Drives the article, comment list and comment detail screens end to end against the test server
 * from BackendTest, reading its records(name) lists to see what each tap stored or removed.
 * Screens are built with Robolectric, then polled with waitFor until asynchronous loads fill
 * public fields such as comments, rootComment or collected. Rows exist only once the RecyclerView
 * is measured and laid out, so row() does that on each call. A layout that binds the last rows
 * also asks the adapter for the next page, and several waits rely on that to bring in page two.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quavavo.meitu.R;
import com.selsavex.zixun.fragment.CommentFragment;
import com.selsavex.zixun.ui.article.ArticleCommentActivity;
import com.selsavex.zixun.ui.article.ArticleDetailActivity;
import com.selsavex.zixun.ui.article.BaseCommentActivity;
import com.selsavex.zixun.ui.article.CommentDetailActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class ArticleCommentsTest extends BackendTest {

    /** Lays the list out so its rows bind (binding near the end asks for the next page). */
    private static View row(BaseCommentActivity page, int position) {
        // An exact 1080 by 20000 size leaves room for every row of these short lists; a position
        // not yet bound gives null, which the waits below poll on.
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 1080, 20000);
        return page.layoutManager.findViewByPosition(position);
    }

    /** Whether the screen's loading dialog is still up, taking every touch. */
    private static boolean loading() {
        // Dialogs already dismissed stay in the shown-dialog history, so only one still showing
        // counts.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.progress_bar) != null);
    }

    private static CommentFragment openComposer(BaseCommentActivity page) {
        // The fragment is read straight after the click, so this relies on the click having set
        // commentFragment.
        click(page.findViewById(R.id.text_view2));
        return page.commentFragment;
    }

    @Test
    public void aLinkOpensTheArticleWhichCollectsAndOpensItsComments() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The target travels as a URL-encoded JSON params value holding the article id and its
        // page on the test server; the started intent is taken from the shadow and used to build
        // the article screen.
        LinkRouter.open(from, "zxtt://open/page_article_detail?params=" + Uri.encode("{\"id\":\"a1\",\"link\":\"" + server.baseUrl() + "article/a1.html\"}"));
        Intent link = shadowOf(from).getNextStartedActivity();
        ArticleDetailActivity page = Robolectric.buildActivity(ArticleDetailActivity.class, link).setup().get();
        // The button reads "14" once the article's data has loaded; the next test passes that same
        // 14 to the comment list.
        waitFor(() -> "14".equals(page.commentButton.getText().toString()));
        assertTrue(page.detailFragment.isAdded());
        // the article's link answers its page
        try (java.io.InputStream in = new java.net.URL(page.detailFragment.getArguments().getString("HttpUrl")).openStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<h1>小户型收纳的十个办法</h1>"));
        }
        assertEquals(View.VISIBLE, page.rightImage1.getVisibility());              // the collect icon, not collected

        // Collecting stores an entity_collects record for a1; the second tap removes it, and the
        // wait needs both the cleared flag and the empty list.
        click(page.rightImage1);
        waitFor(() -> page.collected);
        assertEquals("a1", server.records("entity_collects").get(0).get("entity_id"));
        click(page.rightImage1);
        waitFor(() -> !page.collected && server.records("entity_collects").isEmpty());

        click(page.commentButton);
        ShadowActivity.IntentForResult comments = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ArticleCommentActivity.class.getName(), comments.intent.getComponent().getClassName());
        assertEquals(1004, comments.requestCode);
    }

    @Test
    public void theCommentListPagesLikesDeletesAndOpensADetail() throws Exception {
        ArticleCommentActivity page = Robolectric.buildActivity(ArticleCommentActivity.class,
                ArticleCommentActivity.newIntent(RuntimeEnvironment.getApplication(), 14, "a1")).setup().get();
        waitFor(() -> page.comments.size() == 11);                 // the hot comment, then ten
        assertFalse(loading());
        assertEquals("热门评论", ((TextView) row(page, 0).findViewById(R.id.text_view10)).getText().toString());
        assertEquals("全部评论", ((TextView) row(page, 1).findViewById(R.id.text_view10)).getText().toString());
        // Laying out every row binds the last ones and asks for page two. That leaves 13 entries,
        // the hot comment plus twelve, with hasMore false.
        waitFor(() -> row(page, 0) != null && page.comments.size() == 13);   // the last rows bound: page two
        assertFalse(page.hasMore);

        // Before the delete below the order is hot comment, ac12, ac11, so row 2 is ac11; liking
        // it adds u-100 to that record's supporters.
        click(row(page, 2).findViewById(R.id.text_view4));         // like ac11
        waitFor(() -> page.comments.get(2).isHasSupported());
        assertTrue(((List<?>) server.records("comments").stream().filter(c -> "ac11".equals(c.get("id"))).findFirst().get().get("supporters")).contains("u-100"));

        // The positive button of the confirmation dialog removes ac12 from the server, leaving 12
        // entries with ac11 moved up to row 1.
        click(row(page, 1).findViewById(R.id.text_view9));         // delete my own comment
        click(DialogHelper.getCurrentDialog().findViewById(R.id.dialog_positive));
        waitFor(() -> page.comments.size() == 12);
        assertTrue(server.records("comments").stream().noneMatch(c -> "ac12".equals(c.get("id"))));
        assertFalse(loading());

        click(row(page, 1));
        // Idling the main looper lets work posted by the click run before the started intent is
        // read.
        ShadowLooper.idleMainLooper();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("open_params_key").contains("ac11"));
    }

    @Test
    public void aCommentDetailShowsItsRepliesAndFollowsItsWriter() throws Exception {
        CommentDetailActivity page = Robolectric.buildActivity(CommentDetailActivity.class,
                CommentDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "a1", "1", "ac10")).setup().get();
        waitFor(() -> page.rootComment != null);
        waitFor(() -> row(page, 0) != null && page.comments.size() == 3);
        assertFalse(loading());
        assertEquals("对第10条的回复2", page.comments.get(1).getContent());

        assertEquals("关注", ((TextView) row(page, 0).findViewById(R.id.text_view12)).getText().toString());
        // The colour before following is kept, to check that it changes once the follow succeeds.
        int unfollowed = ((TextView) row(page, 0).findViewById(R.id.text_view12)).getCurrentTextColor();
        click(row(page, 0).findViewById(R.id.text_view12));
        waitFor(() -> page.rootComment.isHasAttention());
        assertEquals("u-310", server.records("follows").get(0).get("attention_id"));
        assertNotEquals(unfollowed, ((TextView) row(page, 0).findViewById(R.id.text_view12)).getCurrentTextColor());

        // opened again, the article's list and the replies show whom the user follows
        Map<String, Object> replier = new java.util.LinkedHashMap<>(server.records("follows").get(0));
        replier.put("attention_id", "u-401");
        server.records("follows").add(replier);
        ArticleCommentActivity list = Robolectric.buildActivity(ArticleCommentActivity.class,
                ArticleCommentActivity.newIntent(RuntimeEnvironment.getApplication(), 14, "a1")).setup().get();
        waitFor(() -> list.comments.size() == 11);
        CommentDetailActivity again = Robolectric.buildActivity(CommentDetailActivity.class,
                CommentDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "a1", "1", "ac10")).setup().get();
        waitFor(() -> row(again, 0) != null && again.comments.size() == 3);
        for (BaseCommentActivity shown : new BaseCommentActivity[]{list, again}) {
            for (int i = 0; i < shown.comments.size(); i++) {
                String writer = shown.comments.get(i).getUserId();
                // A row is selected exactly when its writer is u-310 or u-401. The writer id is
                // the failure message, naming the row that disagrees.
                assertEquals(writer, "u-310".equals(writer) || "u-401".equals(writer), row(shown, i).findViewById(R.id.text_view12).isSelected());
            }
        }
        // Taken out again so the unfollow below leaves the follows list empty.
        server.records("follows").remove(replier);

        click(row(page, 0).findViewById(R.id.text_view12));
        waitFor(() -> !page.rootComment.isHasAttention() && server.records("follows").isEmpty());
    }

    @Test
    public void withTheServerUnreachableTheListFailsOnceAndEndsWithItsFooter() throws Exception {
        // page one shown, then the server gone: a scroll to the end asks for page two once, and the
        // footer's showing and hiding changes the footer alone, so no rebound row asks again
        ArticleCommentActivity shown = Robolectric.buildActivity(ArticleCommentActivity.class,
                ArticleCommentActivity.newIntent(RuntimeEnvironment.getApplication(), 14, "a1")).setup().get();
        waitFor(() -> shown.comments.size() == 11);
        server.stop();
        // A call made while shown.loading is true adds nothing, so repeated calls during one
        // request count once.
        int[] requests = {0};
        // Counts whole-list notifications, which must stay at zero.
        int[] wholeList = {0};
        // The adapter's own listener is kept and every call is passed on, so paging behaves as
        // before while being counted.
        LoadMoreAdapter.LoadMoreListener pages = shown.commentAdapter.loadMoreListener;
        shown.commentAdapter.loadMoreListener = new LoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                requests[0] += shown.loading ? 0 : 1;
                pages.onLoadMore();
            }

            @Override
            public boolean hasMoreItems() {
                return pages.hasMoreItems();
            }
        };
        shown.commentAdapter.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                wholeList[0]++;
            }
        });
        // A 400-pixel-high list scrolled to position 10 puts the end of the eleven entries on
        // screen, so this layout triggers the page-two request.
        shown.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        shown.layoutManager.scrollToPositionWithOffset(10, 0);
        shown.recyclerView.layout(0, 0, 1080, 400);
        // The 25 rounds of idling with 20 ms pauses, about half a second, give any repeated
        // request time to show.
        waitFor(() -> requests[0] == 1 && !shown.loading);
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(1, requests[0]);
        assertEquals(0, wholeList[0]);

        // Counted before the new screen opens, so exactly one more loading dialog can be checked
        // for.
        long dialogs = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.progress_bar) != null).count();
        ArticleCommentActivity page = Robolectric.buildActivity(ArticleCommentActivity.class,
                ArticleCommentActivity.newIntent(RuntimeEnvironment.getApplication(), 14, "a1")).setup().get();
        // This flag turns true with the server stopped, so it marks the end of the first attempt,
        // not its success.
        waitFor(() -> page.commentAdapter.firstPageLoaded);
        for (int i = 0; i < 25; i++) {                               // no load starts again
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertFalse(loading());
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.progress_bar) != null).count());
        // Row 0 is then a bare TextView holding the no_data string, not a comment row.
        assertEquals(page.getString(R.string.no_data), ((TextView) row(page, 0)).getText().toString());

        // a comment's detail page that cannot load its comment says so
        CommentDetailActivity detail = Robolectric.buildActivity(CommentDetailActivity.class,
                CommentDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "a1", "1", "ac10")).setup().get();
        waitFor(() -> detail.getString(R.string.txt_load_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theComposerUploadsItsPictureThenPostsTheCommentOrTheReply() throws Exception {
        loginByPhone("13900000001");
        ArticleCommentActivity page = Robolectric.buildActivity(ArticleCommentActivity.class,
                ArticleCommentActivity.newIntent(RuntimeEnvironment.getApplication(), 14, "a1")).setup().get();
        waitFor(() -> page.comments.size() == 11);
        CommentFragment composer = openComposer(page);
        File photo = File.createTempFile("room", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Delivers the picker's result directly: request code 1000 with the picked path in
        // urlList.
        composer.onActivityResult(1000, Activity.RESULT_OK, new Intent().putStringArrayListExtra("urlList", picked));
        composer.commentEdit.setText("收纳很实用");
        click(composer.sendButton);
        waitFor(() -> page.comments.size() == 12);
        assertEquals("收纳很实用", page.comments.get(1).getContent());      // below the hot comment
        assertEquals("用户0001", ((TextView) row(page, 1).findViewById(R.id.text_view3)).getText().toString());
        assertEquals(View.VISIBLE, row(page, 1).findViewById(R.id.text_view9).getVisibility());   // 删除 at once
        assertFalse(loading());
        // Index 0 is taken as this post, so the new record is expected first in the server's list.
        Map<String, Object> posted = server.records("comments").get(0);
        assertEquals("a1", posted.get("entity_id"));
        assertEquals(photo.getName(), server.records("uploads").get(0).get("originName"));
        // A base URL ending in '/' loses that slash before it replaces {base}, so the joined URL
        // has a single slash.
        String url = String.valueOf(server.records("uploads").get(0).get("fileUrl")).replace("{base}", server.baseUrl().replaceAll("/$", ""));
        assertTrue(String.valueOf(posted.get("image_list")).contains(url));
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertEquals(3, in.readAllBytes().length);                  // the url answers the uploaded bytes
        }

        CommentDetailActivity detail = Robolectric.buildActivity(CommentDetailActivity.class,
                CommentDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "a1", "1", "ac10")).setup().get();
        waitFor(() -> detail.rootComment != null);
        // The reply composer is opened only after the root comment has loaded.
        CommentFragment reply = openComposer(detail);
        reply.commentEdit.setText("同意");
        click(reply.sendButton);
        waitFor(() -> detail.comments.size() >= 2 && "同意".equals(detail.comments.get(1).getContent()));
        // The reply is stored with comment_id ac10 and raises that comment's reply_count to 3.
        assertEquals("ac10", server.records("comments").get(0).get("comment_id"));
        assertEquals(3, ((Number) server.records("comments").stream().filter(c -> "ac10".equals(c.get("id"))).findFirst().get().get("reply_count")).intValue());

        // deleting the comment, then a second reply, leaves the first reply
        click(row(page, 1).findViewById(R.id.text_view9));
        click(DialogHelper.getCurrentDialog().findViewById(R.id.dialog_positive));
        waitFor(() -> page.comments.stream().noneMatch(c -> "收纳很实用".equals(c.getContent())));
        reply = openComposer(detail);
        reply.commentEdit.setText("再补充");
        click(reply.sendButton);
        waitFor(() -> "再补充".equals(detail.comments.get(1).getContent()));
        // On the detail screen, a tap on the user's own reply row opens the delete confirmation.
        click(row(detail, 1));
        click(DialogHelper.getCurrentDialog().findViewById(R.id.dialog_positive));
        waitFor(() -> server.records("comments").stream().noneMatch(c -> "再补充".equals(c.get("content"))));
        assertTrue(server.records("comments").stream().anyMatch(c -> "同意".equals(c.get("content"))));
    }
}
