/*
 * Exercises inspiration albums against the test server: creating one from a title, creating one
 * that holds a picture with suggested titles, and showing, editing and deleting a saved album.
 * Albums and their pictures are kept in the "albums" and "album_pictures" records. newAlbum()
 * makes an album through a picture's edit page and reads the new album's id back from the picture
 * record it added. Steps that tap on a 720x1280 or 1080x1920 screen need their views laid out and
 * on screen before they are hit.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quavavo.meitu.R;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.ui.meitu.DesignerInfoActivity;
import com.selsavex.zixun.ui.meitu.InspirationDetailActivity;
import com.selsavex.zixun.ui.meitu.InspirationEditActivity;
import com.selsavex.zixun.ui.meitu.MeituDetailActivity;
import com.selsavex.zixun.ui.share.SnapshotActivity;
import com.selsavex.zixun.ui.meitu.InspirationPictureEditActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class InspirationAlbumTest extends BackendTest {

    @Test
    public void creatingAnAlbumSavesItsTitleAndOpensItsDetail() throws Exception {
        InspirationPictureEditActivity page = Robolectric.buildActivity(InspirationPictureEditActivity.class,
                InspirationPictureEditActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();

        // a blank title is refused without a request
        ((EditText) page.findViewById(R.id.edit_text1)).setText("   ");
        page.findViewById(R.id.right_btn).performClick();
        // Idling the main looper lets pending work run, so an empty albums list then shows that no
        // request was made.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.records("albums").isEmpty());
        assertNull(shadowOf(page).getNextStartedActivity());

        ((EditText) page.findViewById(R.id.edit_text1)).setText("客厅灵感");
        page.findViewById(R.id.right_btn).performClick();
        // The page finishes only after the save, so the server record is read after this wait.
        waitFor(page::isFinishing);
        assertEquals("客厅灵感", server.records("albums").get(0).get("title"));
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(InspirationDetailActivity.class.getName(), detail.getComponent().getClassName());

        // on a 720x1280 screen 关闭 leaves a new album's page without saving
        InspirationPictureEditActivity closed = Robolectric.buildActivity(InspirationPictureEditActivity.class,
                InspirationPictureEditActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        tapOnScreen(closed.findViewById(R.id.click_container));
        assertTrue(closed.isFinishing());
        // The count stays at 1 from the first album: closing a new album's page saves nothing.
        assertEquals(1, server.records("albums").size());
    }

    @Test
    public void aNewAlbumFromAPictureSuggestsTitlesAndHoldsThePicture() throws Exception {
        InspirationPictureEditActivity page = Robolectric.buildActivity(InspirationPictureEditActivity.class,
                InspirationPictureEditActivity.createIntentWithPicId(RuntimeEnvironment.getApplication(), "102", "客厅")).setup().get();
        waitFor(() -> page.titleAdapter != null);
        assertEquals("温馨客厅", page.titleAdapter.getItem(0));
        page.mTitleEdit.setText(page.titleAdapter.getItem(0));
        page.findViewById(R.id.right_btn).performClick();
        waitFor(page::isFinishing);
        // image_count is updated after the page has closed, so it is waited on separately.
        waitFor(() -> Integer.valueOf(1).equals(server.records("albums").get(0).get("image_count")));
        assertEquals(1, server.records("album_pictures").size());      // insertEntity and addToInspiration put it there once
        Map<String, Object> picture = server.records("album_pictures").get(0);
        // The picture's album_id links it to the album just made; that id opens the detail page
        // below.
        assertEquals(server.records("albums").get(0).get("id"), picture.get("album_id"));

        // the album's grid shows the picture with its image and labels, and the album its update time
        InspirationDetailActivity album = Robolectric.buildActivity(InspirationDetailActivity.class,
                InspirationDetailActivity.createIntent(RuntimeEnvironment.getApplication(), (String) picture.get("album_id"))).setup().get();
        waitFor(() -> album.adapter.getData().size() == 1);
        MeituListEntity.MeituBean shown = (MeituListEntity.MeituBean) album.adapter.getData().get(0);
        // The picture's image URL must end with /img/ad.png.
        assertTrue(shown.getImgUrl().endsWith("/img/ad.png"));
        assertEquals(2, shown.getLabel_list().size());
        // The update-time line must not print the text "null".
        assertFalse(album.bottomTv.getText().toString().contains("null"));

        // the picture opens in the pager with its labels; its 长图 opens the snapshot, its designer link its own case
        // on a 1080x1920 screen the grid shows the picture and the count line lies on screen
        android.view.View screen = album.getWindow().getDecorView();
        // Laying out the whole decor view at 1080x1920 gives the grid and the count line real
        // sizes and window positions.
        screen.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        androidx.recyclerview.widget.RecyclerView grid = album.findViewById(R.id.pics_section);
        int[] line = new int[2];
        album.bottomTv.getLocationInWindow(line);
        // The line's window y plus its height must be at most 1920, so the line ends on screen.
        assertTrue(album.bottomTv.getHeight() > 0 && line[1] + album.bottomTv.getHeight() <= 1920);
        assertTrue(grid.getHeight() > 0 && grid.getLayoutManager().findViewByPosition(0).getHeight() > 0);
        click(grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.img));
        MeituDetailActivity pager = Robolectric.buildActivity(MeituDetailActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
        // The pager must show the picture's two labels joined by " | ".
        assertEquals("客厅 | 现代", pager.mLabel.getText().toString());
        // onInspirationEdit must start the snapshot page.
        pager.onInspirationEdit();
        assertEquals(SnapshotActivity.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());
        tapOnScreen(pager.findViewById(R.id.layout_more));
        DesignerInfoActivity designer = Robolectric.buildActivity(DesignerInfoActivity.class, shadowOf(pager).getNextStartedActivity()).setup().get();
        // The designer page loads asynchronously, so the wait is on its title.
        waitFor(() -> "设计师1".equals(((android.widget.TextView) designer.findViewById(R.id.designerTitle)).getText().toString()));
    }

    @Test
    public void theAlbumDetailShowsTheSavedAlbumAndDeletingItRemovesIt() throws Exception {
        // Seeds album-9 with one picture, 101, directly in the server records.
        Map<String, Object> album = new LinkedHashMap<>();
        album.put("id", "album-9");
        album.put("title", "卧室收纳");
        album.put("description", "衣柜和床头");
        album.put("image_count", 1);
        server.records("albums").add(album);
        server.records("album_pictures").add(new LinkedHashMap<>(Map.of("id", "101", "album_id", "album-9")));
        // A second album, for picture 102, is the one expected to remain after album-9 is deleted.
        String kept = newAlbum("102", "温馨客厅");

        InspirationDetailActivity page = Robolectric.buildActivity(InspirationDetailActivity.class,
                InspirationDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "album-9")).setup().get();
        waitFor(() -> "卧室收纳".equals(page.dateTv.getText().toString()));
        assertEquals("衣柜和床头", page.tipsTv.getText().toString());

        // on a 720x1280 screen each of the 更多 menu's buttons closes it after its own action: 取消 none,
        // 编辑 and 管理 open their screens, 删除 asks first
        int[] buttons = {R.id.cancel_btn, R.id.edit_btn, R.id.manage_btn, R.id.del_btn};
        String[] opens = {null, InspirationPictureEditActivity.class.getName(), InspirationEditActivity.class.getName(), null};
        for (int i = 0; i < buttons.length; i++) {
            // The menu is opened again on each pass, because each button must dismiss it.
            tapOnScreen(page.findViewById(R.id.img_more));
            MorePopupDialog menu = (MorePopupDialog) page.getSupportFragmentManager().findFragmentByTag("edit_picture");
            tapOnScreen(menu.getView().findViewById(buttons[i]));
            // isAdded false shows that the menu fragment was removed after the button's action.
            assertFalse(menu.isAdded());
            Intent opened = shadowOf(page).getNextStartedActivity();
            assertEquals(opens[i], opened == null ? null : opened.getComponent().getClassName());
        }
        // The last pass tapped 删除, whose confirmation is still showing; confirming it deletes
        // album-9 and closes the page.
        DialogHelper.getCurrentDialog().getConfirmButton().performClick();
        waitFor(page::isFinishing);
        // Only the other album remains, so it is now the first album record.
        assertEquals(kept, server.records("albums").get(0).get("id"));
        assertEquals(1, server.records("album_pictures").size());      // its pictures go with it: not collected

        // an album made after the delete has an id of its own: it shows its title and picture alone, the other keeps its own
        String made = newAlbum("101", "书房");
        // Each row holds an album id, the title it should show, and the id of its only picture.
        String[][] shown = {{kept, "温馨客厅", "102"}, {made, "书房", "101"}};
        for (String[] expected : shown) {
            InspirationDetailActivity detail = Robolectric.buildActivity(InspirationDetailActivity.class,
                    InspirationDetailActivity.createIntent(RuntimeEnvironment.getApplication(), expected[0])).setup().get();
            // The title is read from dateTv, as at the start of this test.
            waitFor(() -> expected[1].equals(detail.dateTv.getText().toString()) && detail.adapter.getData().size() == 1);
            assertEquals(expected[2], ((MeituListEntity.MeituBean) detail.adapter.getData().get(0)).getId());
        }
    }

    /** Makes an album holding a picture from the picture's 新建灵感集 page; answers the album's id. */
    private String newAlbum(String picId, String title) throws Exception {
        // Counting first makes `before` the index of the picture record that this call adds.
        int before = server.records("album_pictures").size();
        InspirationPictureEditActivity page = Robolectric.buildActivity(InspirationPictureEditActivity.class,
                InspirationPictureEditActivity.createIntentWithPicId(RuntimeEnvironment.getApplication(), picId, "")).setup().get();
        page.mTitleEdit.setText(title);
        page.findViewById(R.id.right_btn).performClick();
        waitFor(() -> server.records("album_pictures").size() > before);
        // The record at index `before` is the new one, and its album_id is the new album's id.
        return (String) server.records("album_pictures").get(before).get("album_id");
    }
}
