package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.ui.VideoWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinkRouterTest {

    @Test
    public void webLinksOpenInTheAppsWebPagesAndPhoneLinksDial() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        LinkRouter.openUrl(host, "https://h5.example/page/a.html");
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/page/a.html", web.getStringExtra("extra_url"));

        // A /video/ path goes to VideoWebActivity, unlike the /page/ link above.
        LinkRouter.open(host, "https://h5.example/video/1.html");
        assertEquals(VideoWebActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // For the webview target, the url inside the params JSON becomes extra_url.
        LinkRouter.open(host, "zxtt://open/webview?params={\"url\":\"https://h5.example/page/ysbj/\",\"is_steep\":1}");
        assertEquals("https://h5.example/page/ysbj/", shadowOf(host).getNextStartedActivity().getStringExtra("extra_url"));
        // other pages get their json under open_params_key
        LinkRouter.open(host, "zxtt://open/picture?params={\"id\":\"p1\"}");
        assertEquals("{\"id\":\"p1\"}", shadowOf(host).getNextStartedActivity().getStringExtra("open_params_key"));

        // The dashes are stripped: "tel:400-100-2000" becomes "tel:4001002000".
        LinkRouter.open(host, "tel:400-100-2000");
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals("tel:4001002000", dial.getData().toString());

        // the web page loads the address it was given
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // Idling the main looper lets pending work run before the last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://h5.example/page/a.html", shadowOf(page.mWebView).getLastLoadedUrl());
    }
}
