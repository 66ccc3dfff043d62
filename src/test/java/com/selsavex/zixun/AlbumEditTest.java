/*
 * Exercises the album edit screen's batch delete and batch move against album and picture records
 * that the test seeds in the server itself. Each round opens the screen for album-1 and waits
 * until at least two picture rows are bound. It then checks that a delete with nothing checked
 * only shows a toast, and checks the first picture. One round deletes it through the confirm
 * dialog and the other moves it to album-2; the server records then show the outcome, including
 * album-2's image count.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavavo.meitu.R;
import com.selsavex.zixun.model.meitu.InspirationPictureBean;
import com.selsavex.zixun.ui.meitu.InspirationEditActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AlbumEditTest extends BackendTest {

    /**
     * Builds a record from alternating keys and values, so ("id", "101", "album_id", "album-1")
     * gives {id=101, album_id=album-1}. It appends the record to the named resource and returns
     * the same map for reuse. An odd-length pairs array throws on the missing value.
     */
    private Map<String, Object> add(String resource, String... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put(pairs[i], pairs[i + 1]);
        }
        server.records(resource).add(m);
        return m;
    }

    private InspirationEditActivity openWithFirstChecked() throws Exception {
        InspirationEditActivity page = Robolectric.buildActivity(InspirationEditActivity.class,
                InspirationEditActivity.createIntent(RuntimeEnvironment.getApplication(), "album-1")).setup().get();
        androidx.recyclerview.widget.RecyclerView grid = page.findViewById(R.id.pics_section);
        // Child 1 having its image shows a second row is bound; only child 0 is checked afterward.
        waitFor(() -> grid.getChildCount() > 1 && grid.getChildAt(1).findViewById(R.id.img) != null);
        page.findViewById(R.id.tv_delete).performClick();
        assertEquals("未选中内容", ShadowToast.getTextOfLatestToast());
        grid.getChildAt(0).findViewById(R.id.img).performClick();
        return page;
    }

    @Test
    public void checkedPicturesAreDeletedOrMovedToAnotherAlbum() throws Exception {
        add("albums", "id", "album-1", "title", "客厅");
        Map<String, Object> other = add("albums", "id", "album-2", "title", "卧室");
        add("album_pictures", "id", "101", "album_id", "album-1");
        add("album_pictures", "id", "102", "album_id", "album-1");

        InspirationEditActivity page = openWithFirstChecked();
        page.findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogHelper.getCurrentDialog().getConfirmButton().performClick();
        waitFor(page::isFinishing);
        // One of the two seeded pictures is left.
        assertEquals(1, server.records("album_pictures").size());

        add("album_pictures", "id", "103", "album_id", "album-1");
        PrefsStore.putString("session_id", "s-1");
        InspirationEditActivity again = openWithFirstChecked();
        again.findViewById(R.id.tv_move).performClick();
        // A Gson round trip turns the album-2 record into an InspirationPictureBean, which is
        // handed to the chooser callback as if the user had picked that album.
        again.onClickItemonInspiration(new GsonHelper().fromJson(new com.google.gson.Gson().toJson(other), InspirationPictureBean.class));
        waitFor(again::isFinishing);
        // The checked picture now belongs to album-2 and the other stays in album-1; album-2's
        // record counts one image.
        assertEquals("album-2", server.records("album_pictures").get(0).get("album_id"));
        assertEquals("album-1", server.records("album_pictures").get(1).get("album_id"));
        assertEquals(1, server.records("albums").get(1).get("image_count"));
    }
}
