/*
 * Tests PrivacyPolicyDialogFragment on a bare FragmentActivity under Robolectric. The first test
 * records listener calls in order. Disagree must leave the dialog showing and raise the disagree
 * hint toast; agree must call onAgree then onDismiss and remove the fragment. The second test
 * detaches and reattaches the fragment, which rebuilds its view, and checks that mTextView5 still
 * shows the policy text. The main looper is idled after each show or click so posted work runs
 * before the assertions.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.quavavo.meitu.R;
import com.selsavex.zixun.ui.userpreference.PrivacyPolicyDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyDialogTest {

    @Test
    public void disagreeKeepsTheDialogAndAgreeClosesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Calls are stored as strings so that one assertion on toString checks both which
        // callbacks ran and their order.
        List<String> calls = new ArrayList<>();
        // setListener returns the fragment, so creating it and setting the listener fit in one
        // expression.
        PrivacyPolicyDialogFragment dialog = PrivacyPolicyDialogFragment.newInstance()
                .setListener(new PrivacyPolicyDialogFragment.PolicyListener() {
                    @Override
                    public void onDismiss() {
                        calls.add("dismiss");
                    }

                    @Override
                    public void onAgree() {
                        calls.add("agree");
                    }

                    @Override
                    public void onDisagree() {
                        calls.add("disagree");
                    }
                });
        dialog.show(activity.getSupportFragmentManager(), "privacy_policy");
        shadowOf(Looper.getMainLooper()).idle();
        // Once the dialog is laid out, its fifth text view must show text that contains the policy
        // title.
        assertTrue(dialog.mTextView5.getText().toString().contains("《隐私政策》"));

        dialog.getDialog().findViewById(R.id.tv_disagree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Disagree calls only onDisagree; no dismiss follows it.
        assertEquals("[disagree]", calls.toString());
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(activity.getString(R.string.txt_disagree_hint), ShadowToast.getTextOfLatestToast());

        dialog.getDialog().findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list keeps growing, so agree must add onAgree and then onDismiss, in that order.
        assertEquals("[disagree, agree, dismiss]", calls.toString());
        // isAdded being false shows that the fragment itself left the manager, not only that its
        // dialog was hidden.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aDialogWhoseViewIsRecreatedKeepsItsBoundViews() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrivacyPolicyDialogFragment dialog = PrivacyPolicyDialogFragment.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "privacy_policy");
        shadowOf(Looper.getMainLooper()).idle();
        // commitNow runs each transaction at once: detach destroys the view and attach builds it
        // again, so the bound field must be set against the new view.
        activity.getSupportFragmentManager().beginTransaction().detach(dialog).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(dialog).commitNow();
        assertTrue(dialog.mTextView5.getText().toString().contains("《隐私政策》"));
    }
}
