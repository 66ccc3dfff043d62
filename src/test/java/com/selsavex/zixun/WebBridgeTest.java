package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalderix.view.webview.bridge.DeviceApi;
import com.dalderix.view.webview.bridge.JiaAppApi;
import com.selsavex.zixun.model.webView.DeviceInfo;
import com.selsavex.zixun.model.webView.NativeApi;
import com.quavavo.meitu.R;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.ui.VideoWebActivity;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
public class WebBridgeTest {

    @Test
    public void thePageScriptsCallsChangeTheScreen() {
        WebActivity page = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntentForUrl(RuntimeEnvironment.getApplication(), "https://h5.example/page/a.html")).setup().get();
        // The cast gives the bridge object's methods, so the test calls them just as page script
        // would through the JiaApp name.
        JiaAppApi app = (JiaAppApi) shadowOf(page.mWebView).getJavascriptInterface("JiaApp");
        DeviceApi device = (DeviceApi) shadowOf(page.mWebView).getJavascriptInterface("Device");
        // the collect icon has no entity on a plain page
        assertEquals(View.GONE, page.findViewById(R.id.right_icon2).getVisibility());

        app.setTitleBarText("装修报价");
        // The new title shows only after the main looper is idled, so each UI check follows an
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("装修报价", ((TextView) page.findViewById(R.id.center_view)).getText().toString());
        app.setTitleBarVisibility(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.findViewById(R.id.title_bar).getVisibility());

        // No session id is stored yet, so the page is logged out and the user id comes back empty.
        assertFalse(app.isLogin());
        assertEquals("", device.getUserId());
        app.jumpLogin();
        Intent login = shadowOf(page).getNextStartedActivity();
        // Login is opened by an implicit action, not by naming an activity class.
        assertEquals("com.quavavo.meitu.LOGIN", login.getAction());

        app.callNumber("4008000000");
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008000000", dial.getDataString());

        // the page turns its share button on, and a report opens its download address
        app.shareEnable(true);
        // shareEnable sets the field at once, with no idle needed.
        assertTrue(page.shareEnabled);
        app.watchPDFReport("{\"title\":\"验房报告\",\"downloadUrl\":\"https://h5.example/report.pdf\"}", "");
        // The PDF is opened through the downloadUrl taken from the JSON argument; the second
        // argument is empty here.
        assertEquals("https://h5.example/report.pdf", shadowOf(page).getNextStartedActivity().getDataString());

        // a page's zixun:// sign link opens login
        shadowOf(page.mWebView).getWebViewClient().shouldOverrideUrlLoading(page.mWebView, "zixun://zixun_app/sign");
        shadowOf(Looper.getMainLooper()).idle();
        Intent sign = shadowOf(page).getNextStartedActivity();
        // Resolving the implicit intent through the package manager shows which activity the sign
        // link reaches.
        assertEquals(LoginByPhoneActivity.class.getName(), page.getPackageManager().resolveActivity(sign, 0).activityInfo.name);

        // before any fix the position is unknown (-1), after one it is the fix
        LocationHelper.getInstance().saveLatitude(0);
        LocationHelper.getInstance().saveLongitude(0);
        // With zero stored for both coordinates the callback receives -1 for each, as the
        // assertion below shows.
        device.getCurrentPosition("onPosition");
        shadowOf(Looper.getMainLooper()).idle();
        // The callback is called as name(success, latitude, longitude) with nine decimal places,
        // so 30.27 becomes 30.270000000.
        assertEquals("onPosition(true,-1.000000000,-1.000000000)", shadowOf(page.mWebView).getLastEvaluatedJavascript());
        LocationHelper.getInstance().saveLatitude(30.27);
        LocationHelper.getInstance().saveLongitude(120.15);
        device.getCurrentPosition("onPosition");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onPosition(true,30.270000000,120.150000000)", shadowOf(page.mWebView).getLastEvaluatedJavascript());

        // Storing a session id is enough for isLogin to turn true, so login state is read at call
        // time.
        PrefsStore.putString("session_id", "s-9");
        assertTrue(app.isLogin());
    }

    @Test
    public void theAppsHeadersGoToItsOwnPagesAlone() {
        WebActivity own = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntentForUrl(RuntimeEnvironment.getApplication(), RetrofitProvider.getBaseUrl() + "page/a.html")).setup().get();
        // A page under the app's base URL is loaded with the "from-app" header set to "Y".
        assertEquals("Y", shadowOf(own.mWebView).getLastAdditionalHttpHeaders().get("from-app"));
        WebActivity outside = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntentForUrl(RuntimeEnvironment.getApplication(), "https://h5.example/page/a.html")).setup().get();
        // An outside page is loaded without the session header.
        assertFalse(shadowOf(outside.mWebView).getLastAdditionalHttpHeaders().containsKey("sessionId"));
    }

    @Test
    public void fullScreenVideoShowsAndLeaves() {
        VideoWebActivity page = Robolectric.buildActivity(VideoWebActivity.class,
                VideoWebActivity.newIntent(RuntimeEnvironment.getApplication(), "https://h5.example/page/video.html")).setup().get();
        // A plain View is passed as the full-screen content, with an empty callback.
        View video = new View(page);
        shadowOf(page.mWebView).getWebChromeClient().onShowCustomView(video, () -> { });
        // Showing must attach the view to a parent in the activity, and hiding must detach it
        // again.
        assertTrue(video.getParent() != null);
        shadowOf(page.mWebView).getWebChromeClient().onHideCustomView();
        assertEquals(null, video.getParent());
    }

    @Test
    public void theOlderBridgeOnTheSamePageActsAsTheNewOne() {
        WebActivity page = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntentForUrl(RuntimeEnvironment.getApplication(), "https://h5.example/page/b.html")).setup().get();
        NativeApi app = (NativeApi) shadowOf(page.mWebView).getJavascriptInterface("NativeApi");
        DeviceInfo device = (DeviceInfo) shadowOf(page.mWebView).getJavascriptInterface("DeviceInfo");

        app.collectArticle(true);
        app.shareEnable(true);
        // Both flags are checked after the idle, so the collect change only has to appear once
        // posted work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.collected);
        assertTrue(page.shareEnabled);

        assertFalse(app.isLogin());
        app.callNumber("4008000000");
        assertEquals("tel:4008000000", shadowOf(page).getNextStartedActivity().getDataString());
        PrefsStore.putString("session_id", "s-7");
        assertTrue(app.isLogin());
        assertEquals("s-7", device.getSessionId());
        // The second id is checked only for its length of 32 characters.
        assertEquals(32, device.getTjjSessionId().length());

        // on a 720x1280 screen the title bar's collect and share icons call the page, the web view is
        // measured to the height below the bar, and its back button closes the page
        BackendTest.tapOnScreen(page.findViewById(R.id.right_icon1));
        // With the article marked collected, tapping the collect icon evaluates missCo() in the
        // page.
        assertEquals("missCo()", shadowOf(page.mWebView).getLastEvaluatedJavascript());
        BackendTest.tapOnScreen(page.findViewById(R.id.right_head_btn));
        assertEquals("appShareFn()", shadowOf(page.mWebView).getLastEvaluatedJavascript());
        // The web view gets the screen height less the bar; for example, a bar 112 px high would
        // leave 1168 px.
        assertEquals(1280 - page.findViewById(R.id.title_bar).getHeight(), page.mWebView.getMeasuredHeight());
        BackendTest.tapOnScreen(page.findViewById(R.id.left_head_btn));
        // The back button finishes the activity rather than going back in the page's history.
        assertTrue(page.isFinishing());
    }
}
