/*
 * Checks the wallet and task-centre screens against BackendTest's server. Balances, questions and
 * the medal profile come from server responses, and the medal grid marks only earned medals. The
 * identity dialog and the bonus view each start a page and then close themselves. Screens that
 * load asynchronously are polled with waitFor; actions taken on a click are checked straight
 * afterwards through the recorded started activity.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.meitu.R;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.ui.dialog.withdraw.IdentityAuthDialog;
import com.selsavex.zixun.ui.home.BonusActivity;
import com.selsavex.zixun.ui.home.MyWalletActivity;
import com.selsavex.zixun.ui.task.AuthenticationActivity;
import com.selsavex.zixun.ui.task.DrawOutQuestionActivity;
import com.selsavex.zixun.ui.task.MedalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TaskCentreTest extends BackendTest {

    @Test
    public void theWalletShowsTheServersBalancesAndItsLoanLinkOpensTheWebPage() throws Exception {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Empty text means the response has not been applied yet.
        waitFor(() -> wallet.tvAllCount.getText().length() > 0);
        // The total shown equals its two parts, 1000.0 + 280.5 = 1280.5, and each value is checked
        // as the displayed text.
        assertEquals("1280.5", wallet.tvAllCount.getText().toString());
        assertEquals("1000.0", wallet.tvZxdkCount.getText().toString());
        assertEquals("280.5", wallet.tvJcdkCount.getText().toString());
        click(wallet.findViewById(R.id.tv_get_more_info));
        assertEquals(WebActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWithdrawalQuestionsListTheServersQuestionsAndAnswers() throws Exception {
        DrawOutQuestionActivity page = Robolectric.buildActivity(DrawOutQuestionActivity.class).setup().get();
        // Two questions come back; index 1 is the second one.
        waitFor(() -> page.questions.size() == 2);
        assertEquals("提现需要实名认证吗？", page.questions.get(1).getQuestion());
    }

    @Test
    public void theMedalsShowTheProfileAndOnlyActiveMedalsCarryTheirDates() throws Exception {
        MedalActivity page = Robolectric.buildActivity(MedalActivity.class).setup().get();
        waitFor(() -> page.mRecyclerView.getAdapter() != null);
        assertEquals("装修小白", page.mNickName.getText().toString());
        RecyclerView grid = page.mRecyclerView;
        // Without measuring and laying out, the grid has no cells and findViewByPosition returns
        // null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        TextView active = grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.row_des);
        TextView locked = grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.row_des);
        // An earned medal shows when it was obtained and when it expires, on two lines, and is
        // selected. A locked one shows its condition and is not selected.
        assertEquals("2026-01-01获得\n有效期：2027-01-01", active.getText().toString());
        assertTrue(active.isSelected());
        assertEquals("发表10条评论即可获得", locked.getText().toString());
        assertFalse(locked.isSelected());
    }

    @Test
    public void theIdentityDialogOpensAuthenticationAndCloses() {
        // A bare FragmentActivity is enough as host, since the dialog only needs its fragment
        // manager.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IdentityAuthDialog dialog = new IdentityAuthDialog();
        dialog.show(host.getSupportFragmentManager(), "auth");
        // Idling commits the show transaction, so getDialog returns the dialog's window content.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(dialog.getDialog().findViewById(R.id.tv_auth));
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // After the click the dialog is no longer added: it starts the page and dismisses itself.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aTapOnTheBonusOpensItsPageAndCloses() {
        BonusActivity bonus = Robolectric.buildActivity(BonusActivity.class).setup().get();
        // No wait is needed because the click both starts the page and finishes the activity.
        bonus.findViewById(R.id.bonus_view).performClick();
        Intent page = shadowOf(bonus).getNextStartedActivity();
        // A fixed address, not one built on the stub server's base URL.
        assertEquals("http://news.portal.example/page/zxyhq.html", page.getStringExtra(WebActivity.EXTRA_URL));
        assertTrue(bonus.isFinishing());
    }
}
