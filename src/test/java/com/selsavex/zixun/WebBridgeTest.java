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
import com.quavavo.meitu.R;
import com.selsavex.zixun.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
public class WebBridgeTest {

    @Test
    public void thePageScriptsCallsChangeTheScreen() {
        WebActivity page = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntentForUrl(RuntimeEnvironment.getApplication(), "https://h5.example/page/a.html")).setup().get();
        JiaAppApi app = (JiaAppApi) shadowOf(page.mWebView).getJavascriptInterface("JiaApp");
        DeviceApi device = (DeviceApi) shadowOf(page.mWebView).getJavascriptInterface("Device");

        app.setTitleBarText("装修报价");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("装修报价", ((TextView) page.findViewById(R.id.center_view)).getText().toString());
        app.setTitleBarVisibility(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.findViewById(R.id.title_bar).getVisibility());

        assertFalse(app.isLogin());
        assertEquals("", device.getUserId());
        app.jumpLogin();
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals("com.quavavo.meitu.LOGIN", login.getAction());

        app.callNumber("4008000000");
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008000000", dial.getDataString());

        PrefsStore.putString("session_id", "s-9");
        assertTrue(app.isLogin());
    }
}
