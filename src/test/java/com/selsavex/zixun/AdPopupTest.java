/*
 * Checks when the ad popup dialog shows and what it does once shown, using the server inherited
 * from BackendTest to serve its image and ad records. The first test hosts the fragment in a bare
 * activity that logs the AdListener callbacks. It shows that a popup whose image can't be loaded
 * stays hidden, while one whose image loads reports "shown", stays up when the activity goes to
 * the background and back, and on a tap starts its link and removes itself. The second test
 * reaches the home screen's scheduling by rewriting the last-shown time and the once-flag in
 * PrefsStore.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavavo.meitu.R;
import com.selsavex.zixun.ui.TKHomeActivity;
import com.selsavex.zixun.ui.home.AdPopupDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AdPopupTest extends BackendTest {

    /**
     * Activity host that only records the callbacks in arrival order; the tests check the list
     * with contains, so a repeated callback would not fail them.
     */
    public static class Host extends FragmentActivity implements AdListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onAdShown(Fragment fragment) {
            events.add("shown");
        }

        @Override
        public void onAdClosed(Fragment fragment) {
            events.add("closed");
        }
    }

    @Test
    public void thePopupShowsOnceItsImageIsLoadedAndATapOpensTheLink() throws Exception {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Host host = controller.get();
        // without its image the popup stays hidden
        AdPopupDialogFragment missing = AdPopupDialogFragment.Companion.newInstance(
                server.baseUrl() + "img/missing.png", "tel:400-100-2000", "pop-0", 4);
        missing.show(host.getSupportFragmentManager(), "missing");
        // Waiting for the dialog object first means the fragment was created, so the hidden check
        // below is about the failed image rather than a fragment that had not started yet.
        waitFor(() -> missing.getDialog() != null);
        // The pause gives the failing image load time to end off the main thread, and idling the
        // main looper then runs what it posted back.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(missing.getDialog() != null && missing.getDialog().isShowing());
        assertFalse(host.events.contains("shown"));

        AdPopupDialogFragment popup = AdPopupDialogFragment.Companion.newInstance(
                server.baseUrl() + "img/popup.png", "tel:400-100-2000", "pop-1", 4);
        popup.show(host.getSupportFragmentManager(), "AdPopupDialogFragment");

        waitFor(() -> host.events.contains("shown"));
        assertTrue(popup.getDialog().isShowing());
        assertNotNull(popup.mImageView.getBackground());
        // leaving the app and coming back keeps it shown
        controller.pause().stop().start().resume();
        assertTrue(popup.getDialog().isShowing());

        popup.getDialog().findViewById(R.id.image_view).performClick();
        waitFor(() -> !popup.isAdded());
        // The link was passed with dashes and the started intent carries them stripped:
        // tel:400-100-2000 becomes tel:4001002000.
        assertEquals("tel:4001002000", shadowOf(host).getNextStartedActivity().getData().toString());
    }

    private TKHomeActivity home() throws Exception {
        TKHomeActivity home = Robolectric.buildActivity(TKHomeActivity.class).setup().get();
        // Runs the main looper for about 1.5 seconds in 20 ms steps, so the home screen's
        // asynchronous popup check has finished before the caller looks for the fragment.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return home;
    }

    /**
     * Looks the popup up by the same tag the first test shows it under.
     */
    private static boolean popupShown(TKHomeActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("AdPopupDialogFragment") != null;
    }

    @Test
    public void theDailyPopupShowsOncePerDayAndTheOncePopupOnlyOnce() throws Exception {
        assertTrue(popupShown(home()));
        // The show time is stored asynchronously, so the next home screen is built only once
        // ad_date_time is set; before that, the same-day check could read 0 and show the popup
        // again.
        waitFor(() -> PrefsStore.getLong("ad_date_time", 0) > 0);
        assertFalse("shown again the same day", popupShown(home()));

        // Setting the stored time exactly 24 hours back makes the daily popup due again.
        PrefsStore.putLong("ad_date_time", System.currentTimeMillis() - 24 * 3600 * 1000L);
        assertTrue("due again the next day", popupShown(home()));

        // Changing the backend record makes the ad once-only; it has already been shown, so the
        // stored ad_has_show_once flag keeps it hidden until the flag is cleared.
        server.records("ad_popups").get(0).put("is_everyday", 0);
        assertFalse("a once-only ad after it was shown", popupShown(home()));
        PrefsStore.putBoolean("ad_has_show_once", false);
        assertTrue(popupShown(home()));
    }
}
