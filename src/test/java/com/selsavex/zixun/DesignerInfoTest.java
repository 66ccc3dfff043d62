/*
 * Opens the designer page for case "5000". Once the answer arrives, it shows the designer's name
 * and nine pictures. After a tap on the 720x1280 screen, each picture's image fills its cell's
 * inner height, and the page is finishing.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.meitu.R;
import com.selsavex.zixun.ui.meitu.DesignerInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DesignerInfoTest extends BackendTest {

    @Test
    public void theDesignerPageShowsTheCasesDesignerAndNinePictures() throws Exception {
        DesignerInfoActivity page = Robolectric.buildActivity(DesignerInfoActivity.class,
                DesignerInfoActivity.newIntent(RuntimeEnvironment.getApplication(), "5000")).setup().get();
        RecyclerView pictures = page.findViewById(R.id.pics_section);
        // The adapter is set only when the answer arrives, so its presence marks the load.
        waitFor(() -> pictures.getAdapter() != null);
        assertEquals("设计师1", ((TextView) page.findViewById(R.id.designerTitle)).getText().toString());
        assertEquals(9, pictures.getAdapter().getItemCount());
        // on a 720x1280 screen each picture fills its square cell, and 关闭 closes the page
        tapOnScreen(page.findViewById(R.id.layout_top_slide_down));
        android.view.View cell = pictures.getChildAt(0);
        // The image's height must equal the cell's height minus its top and bottom padding.
        assertEquals(cell.getHeight() - cell.getPaddingTop() - cell.getPaddingBottom(), cell.findViewById(R.id.img).getHeight());
        assertEquals(true, page.isFinishing());
    }
}
