/*
 * Walks the phone binding flow against the test server. The bind page, opened through LinkRouter,
 * takes a phone number, asks for a code and submits the code the server recorded. Because the
 * number already has an account, confirming a dialog leads to AccountSelectionActivity. That
 * screen is recreated before the choice to check that it keeps its two pages. Picking the option
 * on the first page and confirming finishes the screen, opens the home activity and records a
 * binding of type "1".
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.quavavo.meitu.R;
import com.selsavex.zixun.ui.TKHomeActivity;
import com.selsavex.zixun.ui.user.AccountSelectionActivity;
import com.selsavex.zixun.ui.user.MobileBindingActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MobileBindingTest extends BackendTest {

    @Test
    public void aPhoneThatHasAnAccountOffersBothAndPickingTheOtherSignsOutToHome() throws Exception {
        LinkRouter.openBindPage(RuntimeEnvironment.getApplication());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MobileBindingActivity.class.getName(), open.getComponent().getClassName());

        MobileBindingActivity bind = Robolectric.buildActivity(MobileBindingActivity.class, open).setup().get();
        ((EditText) bind.findViewById(R.id.edit_text1)).setText("13800000000");
        click(bind.findViewById(R.id.right_btn));
        // This is the server's live record list, so the wait below sees the code once the request
        // sent by the button arrives.
        List<Map<String, Object>> codes = server.records("sms_codes");
        waitFor(() -> !codes.isEmpty());
        ((EditText) bind.findViewById(R.id.edit_text2)).setText(String.valueOf(codes.get(0).get("code")));
        click(bind.findViewById(R.id.bottom_btn));
        waitFor(() -> DialogHelper.getCurrentDialog() != null && DialogHelper.getCurrentDialog().isShowing());
        click(DialogHelper.getCurrentDialog().getConfirmButton());
        // The confirm must start the account selection screen from the bind page; its intent is
        // replayed into a new controller below.
        Intent choose = shadowOf(bind).getNextStartedActivity();

        ActivityController<AccountSelectionActivity> screen = Robolectric.buildActivity(AccountSelectionActivity.class, choose).setup();
        // the system recreates the screen, as on a rotation, before the user picks
        screen.recreate();
        AccountSelectionActivity select = screen.get();
        // After recreation the pager must still offer two pages, one for each account choice.
        assertEquals(2, select.mViewPager.getAdapter().getCount());
        // Idling lets the pager attach its fragments, so index 0 below is the first page.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment first = select.getSupportFragmentManager().getFragments().get(0);
        click(first.getView().findViewById(R.id.bottom_btn));
        click(DialogHelper.getCurrentDialog().getConfirmButton());
        // The screen finishes only after the confirm's request completes, so the test polls
        // instead of checking at once.
        waitFor(select::isFinishing);
        assertEquals(TKHomeActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        // Only the first binding record is read, and its type must match the choice made on the
        // first page.
        assertEquals("1", server.records("bindings").get(0).get("bind_type"));
    }
}
