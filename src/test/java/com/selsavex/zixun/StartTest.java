/*
 * Covers start-up against BackendTest's server: the splash and its privacy dialog, the ad page
 * that a saved ad brings in, and switching the home screen's bottom tabs. splash() builds the
 * launcher activity and click() presses a privacy-dialog button. Both idle the main looper so
 * posted work runs before the test checks which activity or service was started. Each next screen
 * is built from the recorded intent. Values stored in AppPrefs and MyApp in one step are read back
 * in later assertions.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.quavavo.meitu.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selsavex.zixun.ui.AdPageActivity;
import com.selsavex.zixun.ui.SplashActivity;
import com.selsavex.zixun.ui.TKHomeActivity;
import com.selsavex.zixun.ui.home.TKHomeFragment;
import com.selsavex.zixun.ui.userpreference.PrivacyPolicyDialogFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends BackendTest {

    /**
     * Built with the MAIN/LAUNCHER intent; idling lets the privacy dialog's transaction commit
     * before click looks it up by tag.
     */
    private SplashActivity splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /**
     * Throws a NullPointerException when no privacy dialog is showing, so call it only while the
     * agreement is still pending. Two seconds of looper time cover what the button schedules.
     */
    private static void click(SplashActivity splash, int id) {
        PrivacyPolicyDialogFragment dialog = (PrivacyPolicyDialogFragment)
                splash.getSupportFragmentManager().findFragmentByTag("privacy_policy");
        dialog.getDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void agreeingOpensHomeWithTheHomeTab() throws Exception {
        SplashActivity splash = splash();
        click(splash, R.id.tv_agree);
        // The start may follow asynchronous work, so the test polls for it instead of reading it
        // straight away.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TKHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppPrefs.isPrivacyAgreed());
        // the ad and install tasks went to the background task service
        List<String> tasks = new ArrayList<>();
        // Drains every recorded service start. Each one must resolve to a declared service, and
        // its extra names the task class to run.
        for (Intent task; (task = shadowOf(splash.getApplication()).getNextStartedService()) != null; ) {
            assertNotNull(splash.getPackageManager().resolveService(task, 0));
            tasks.add(task.getStringExtra("com.selsavex.o2o.extra_task"));
        }
        // Both tasks must be present; their order and any other tasks are not checked.
        assertTrue(tasks.contains(AdLoader.class.getName()));
        assertTrue(tasks.contains(InstallReporter.class.getName()));

        TKHomeActivity home = Robolectric.buildActivity(TKHomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof TKHomeFragment);
        // Checked as visible, not only as added, because tabs are swapped by hiding fragments.
        assertTrue(shown.isVisible());
    }

    @Test
    public void aSavedAdShowsTheAdPageAndItsCountdownOpensHome() throws Exception {
        // Runs the ad loader directly, outside the service, and waits until the app holds a cached
        // image path.
        new AdLoader().execute(RuntimeEnvironment.getApplication(), null);
        waitFor(() -> MyApp.getInstance().getAdImagePath() != null);
        // With the agreement already stored, the splash shows no dialog and moves on by itself.
        AppPrefs.setPrivacyAgreed(true);

        SplashActivity splash = splash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AdPageActivity.class.getName(), next.getComponent().getClassName());

        AdPageActivity ad = Robolectric.buildActivity(AdPageActivity.class, next).setup().get();
        // Opening the ad page stores the "ad-1" flag that marks this ad as shown.
        assertTrue("the ad is marked as shown", AppPrefs.getBooleanPref("ad-1"));
        assertNotNull("the cached ad image shows", ad.mAdImageView.getDrawable());
        // Four seconds of looper time let the countdown run out, after which the page starts home
        // and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent home = shadowOf(ad).getNextStartedActivity();
        assertEquals(TKHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void switchingTabsHidesThePreviousFragmentAndTheMeituTabFiltersByLabel() throws Exception {
        TKHomeActivity home = Robolectric.buildActivity(TKHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment first = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.nav_meitu);
        shadowOf(Looper.getMainLooper()).idle();
        // Tab fragments are tagged "fragment_" plus the menu item id, which is how a fragment
        // outside the container is found.
        Fragment meitu = home.getSupportFragmentManager().findFragmentByTag("fragment_" + R.id.nav_meitu);
        assertTrue(meitu instanceof MeituFragment);
        assertTrue(meitu.isVisible());
        assertTrue(first.isHidden());

        // its label filter shows, and a label narrows the list to the pictures that carry it
        MeituFragment pictures = (MeituFragment) meitu;
        // Three label categories and a first page of ten pictures must have loaded before the
        // filter opens.
        waitFor(() -> pictures.categories.size() == 3 && pictures.meituList.size() == 10);
        // Opens category 0's options; tapping option 1 reloads the list with the six pictures that
        // carry that label, "p2" second among them.
        pictures.showFilterOptions(0);
        tap(pictures.mFilterRv, 1);
        waitFor(() -> pictures.meituList.size() == 6);
        assertEquals("p2", pictures.meituList.get(1).getId());

        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.nav_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(meitu.isHidden());
        assertFalse(first.isHidden());
    }

    @Test
    public void disagreeingStaysOnTheSplash() {
        SplashActivity splash = splash();
        click(splash, R.id.tv_disagree);
        // Three seconds, more than the two spent in click, so a delayed start would have been
        // recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertFalse(AppPrefs.isPrivacyAgreed());
        // Declining leaves the app uninitialised as well as not moving on.
        assertFalse(MyApp.getInstance().isInitialized());
    }
}
