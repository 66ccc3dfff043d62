/*
 * Opens the picture-set page by id and walks its collect, uncollect and link flows against the
 * backend. An album is seeded and a session id stored before the page starts. The page's collect
 * callback is wrapped before setup so the test knows when the first collect-state answer has been
 * handled. A pick from the album dialog then collects the picture, and a second tap removes it.
 * Last, the more, detail-link and close areas are tapped in turn.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavavo.meitu.R;
import com.selsavex.zixun.model.CollectedStatusEntity;
import com.selsavex.zixun.model.meitu.InspirationPictureBean;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.ui.meitu.DesignerInfoActivity;
import com.selsavex.zixun.ui.meitu.MultiPicDetailActivity;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MultiPicDetailTest extends BackendTest {

    @Test
    public void aSetOpensByIdAndItsPictureIsCollectedIntoAnAlbumAndUncollected() throws Exception {
        Map<String, Object> album = new LinkedHashMap<>();
        album.put("id", "album-1");
        album.put("title", "客厅灵感");
        server.records("albums").add(album);
        PrefsStore.putString("session_id", "s-1");

        // The controller is built but not yet set up, so collectCallback can be swapped before
        // setup starts the page's requests.
        ActivityController<MultiPicDetailActivity> controller = Robolectric.buildActivity(MultiPicDetailActivity.class,
                MultiPicDetailActivity.buildIdIntent(RuntimeEnvironment.getApplication(), "p1"));
        MultiPicDetailActivity page = controller.get();
        // the page's first collect-state answer lands before the test collects
        AtomicBoolean stateIn = new AtomicBoolean();
        RemoteCallbacks.ResultCallback<CollectedStatusEntity, Error> pageCallback = page.collectCallback;
        // Both success and failure are passed to the page's own callback first and only then flag
        // stateIn, so the page has already applied the state when the wait ends.
        page.collectCallback = new RemoteCallbacks.ResultCallback<CollectedStatusEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(CollectedStatusEntity state) {
                pageCallback.onRemoteResultSuccess(state);
                stateIn.set(true);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                pageCallback.onRemoteResultFail(error);
                stateIn.set(true);
            }
        };
        controller.setup();
        waitFor(() -> !page.isLoading && stateIn.get());
        assertEquals("灵感1", page.mTitle.getText().toString());
        // four pictures and the end page
        assertEquals(5, page.adapter.getData().size());
        assertEquals("1/4", page.mPageIndexTv.getText().toString());

        // not collected yet: the tap opens the album list, and picking one collects the picture
        page.findViewById(R.id.layout_collect).performClick();
        waitFor(() -> page.popupDialog.isShowing());
        // The album map is round-tripped through Gson into an InspirationPictureBean, so the
        // dialog gets an item carrying the seeded id and title.
        InspirationPictureBean picked = new GsonHelper().fromJson(new com.google.gson.Gson().toJson(album), InspirationPictureBean.class);
        page.popupDialog.onItemClick(null, 0, picked);
        waitFor(() -> page.hasCollected);
        assertEquals("201", server.records("album_pictures").get(0).get("id"));
        // The collected entry carries the page_url of the second pictures record.
        assertEquals(server.records("pictures").get(1).get("page_url"), server.records("album_pictures").get(0).get("page_url"));

        // A second tap while collected removes the picture, which empties album_pictures and
        // clears hasCollected.
        page.findViewById(R.id.layout_collect).performClick();
        waitFor(() -> server.records("album_pictures").isEmpty());
        assertTrue(!page.hasCollected);

        // the designer link opens the case the set belongs to
        // on a 720x1280 screen, as 了解更多 opens the picture's page and 关闭 closes the screen
        tapOnScreen(page.findViewById(R.id.layout_more));
        // The designer page is built from the intent the more tap started, and the test waits
        // until its pictures section has an adapter.
        DesignerInfoActivity designer = Robolectric.buildActivity(DesignerInfoActivity.class,
                org.robolectric.Shadows.shadowOf(page).getNextStartedActivity()).setup().get();
        waitFor(() -> ((RecyclerView) designer.findViewById(R.id.pics_section)).getAdapter() != null);
        assertEquals("设计师1", ((TextView) designer.findViewById(R.id.designerTitle)).getText().toString());
        tapOnScreen(page.findViewById(R.id.linear_layout1));
        assertEquals(WebActivity.class.getName(), org.robolectric.Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        tapOnScreen(page.findViewById(R.id.click_container));
        assertTrue(page.isFinishing());
    }
}
