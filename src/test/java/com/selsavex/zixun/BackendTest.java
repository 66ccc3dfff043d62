/*
 * Gives backend-dependent Robolectric tests a shared fixture and shared UI helpers. Before each
 * test it gives the app's installed-package record a signing certificate, starts a StubServer on a
 * port the system picks, and publishes its base URL as the api.base.url system property. After
 * each test it stops the server and clears that property. Subclasses read and seed the server's
 * record tables through the server field. The helpers click, tapOnScreen and waitFor pump the main
 * looper so posted callbacks and network answers are delivered, and loginByPhone chains them into
 * a whole phone login.
 */
package com.selsavex.zixun;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Base of the tests that need the backend: stubs/server on a free port of 127.0.0.1, with the
 * app's api.base.url pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    /**
     * A new server is started before every test and stopped after it, so records never carry over
     * between tests. Subclasses add to these record lists in place and expect later responses to
     * reflect the change.
     */
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // The device's record of the installed app carries a signing certificate, as a real install does.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // The shadow's package record has no signing info of its own. A SigningInfo with one fixed
        // signature is attached so that app code reading the package's signatures finds a
        // certificate.
        info.signingInfo = new SigningInfo();
        shadowOf(info.signingInfo).setSignatures(new Signature[]{new Signature("3082010a0282010100c0ffee")});
        // Port 0 lets the system choose a free port, so runs don't clash over a fixed one. The
        // data path is relative, so it resolves against the working directory and tests must run
        // from the module root.
        server = StubServer.start(0, Paths.get("stubs/server/data.json"));
        // The URL is only known once the server is up, so the property must be set here, before
        // any screen under test builds a request.
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        try {
            // Catching the exception lets clearProperty below still run after a test has already
            // stopped the server.
            server.stop();
        } catch (IllegalStateException alreadyStopped) {
            // a test stopped it to simulate an unreachable server
        }
        // Cleared so that a later test not built on this base never reads the address of a server
        // that is gone.
        System.clearProperty("api.base.url");
    }

    /** WeChat on the device, as its SDK looks for it. */
    protected static void installWeChat() {
        // The package name is set on both the PackageInfo and its ApplicationInfo. Installing it
        // through the package manager's shadow makes lookups by that name succeed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new android.content.pm.ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** Logs in by phone on the login screen with the code the server sent to the number. */
    protected void loginByPhone(String mobile) throws InterruptedException {
        // The agreement flag is stored before the activity is built, so it is already in place
        // when setup runs.
        AppPrefs.setPrivacyAgreed(true);
        com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity page =
                org.robolectric.Robolectric.buildActivity(com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity.class).setup().get();
        page.mEtPhoneNumber.setText(mobile);
        // The tap asks the server for a code. waitFor then pumps the looper until the server has
        // recorded a code for this exact number, failing after 10 s.
        page.findViewById(com.quavavo.meitu.R.id.tv_get_verification_code).performClick();
        waitFor(() -> server.records("sms_codes").stream().anyMatch(c -> mobile.equals(c.get("mobile"))));
        // The newest record's code is typed into the code field.
        List<Map<String, Object>> codes = server.records("sms_codes");
        ((android.widget.EditText) page.findViewById(com.quavavo.meitu.R.id.et_verification_code)).setText((String) codes.get(codes.size() - 1).get("code"));
        page.findViewById(com.quavavo.meitu.R.id.cb_check).performClick();
        page.findViewById(com.quavavo.meitu.R.id.btn_login).performClick();
        // The login page finishing is the sign that login completed. If login fails the page stays
        // open and waitFor throws after 10 s.
        waitFor(page::isFinishing);
    }

    /** Taps the view and runs the main looper, so the tap's own posts (such as a debounce reset) run too. */
    protected static void click(View view) {
        view.performClick();
        // Robolectric's main looper is paused, so work the click posted stays queued until it is
        // idled here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays the view's window out as a 720x1280 screen and taps the middle of the view there, as a finger
     * would; the view must lie on that screen and draw a word, an image or a background.
     */
    protected static void tapOnScreen(View view) {
        // The whole root is laid out at exactly 720x1280, so positions in the window are real. For
        // example, a 200x80 view at (100, 200) is tapped at (200, 240).
        View screen = view.getRootView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The tap is refused unless the view is visible, draws something, has a size and lies
        // wholly inside the screen. A view partly off screen or of zero size fails here instead of
        // silently missing the tap.
        org.junit.Assert.assertTrue("on screen and drawn", view.isShown() && drawn(view) && view.getWidth() > 0 && view.getHeight() > 0
                && at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= 720 && at[1] + view.getHeight() <= 1280);
        // Both events share one down time, and the UP comes 50 ms later, so the pair reads as a
        // short tap, not a long press. Dispatching from the root lets normal touch routing decide
        // which view receives it, so a view covering the target would take the tap.
        long t = SystemClock.uptimeMillis();
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // View handles ACTION_UP by posting its click, so the looper must run before the click's
        // effects can be seen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A view counts as drawn if it has a background, is an ImageView with a drawable, or is a
     * TextView with non-empty text. Otherwise it counts only if some VISIBLE child is drawn,
     * checked recursively. Invisible or gone children are skipped, and a non-group view with no
     * content returns false.
     */
    private static boolean drawn(View view) {
        if (view.getBackground() != null || view instanceof ImageView && ((ImageView) view).getDrawable() != null
                || view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return true;
        }
        // The instanceof test sits in the loop condition, so for a plain view the loop never runs
        // and the cast is never reached.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE && drawn(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The 10 s deadline is measured in wall-clock time, because answers arrive from real
        // server threads, not on Robolectric's clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is idled before each check, so callbacks posted by background requests
            // are delivered first. A condition that already holds passes without any sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            // Sleeping 20 ms gives the server and network threads time to answer before the next
            // pass.
            Thread.sleep(20);
        }
    }

    /** Lays out the list and taps the row at the adapter position, as a finger would. */
    protected static void tap(RecyclerView list, int position) {
        // The list is laid out 4000 px tall, so many rows get views. A position whose row is not
        // laid out makes findViewByPosition return null, and the next line then throws a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.getLayoutManager().findViewByPosition(position);
        long t = SystemClock.uptimeMillis();
        // Row coordinates are relative to the list, which matches the coordinates that
        // list.dispatchTouchEvent expects.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Unlike tapOnScreen, this method does not idle the looper, so callers must idle it or use
        // waitFor to see the click's effects.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
