/*
 * Opens the special topics page, checks its title and taps the back arrow, which must finish it.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavavo.meitu.R;
import com.selsavex.zixun.ui.special.SpecialTopicsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecialTopicsTest {

    @Test
    public void theTopicsPageIsTitledAndItsBackArrowClosesIt() {
        SpecialTopicsActivity page = Robolectric.buildActivity(SpecialTopicsActivity.class).setup().get();
        assertEquals("专题", page.getTitle().toString());
        page.findViewById(R.id.left_head_btn).performClick();
        assertTrue(page.isFinishing());
    }
}
