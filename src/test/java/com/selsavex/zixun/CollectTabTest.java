/*
 * Runs without the stub server. A CollectFragment is built with a url and tag name in its
 * arguments, and the test checks the url it keeps and the page key it reports. It then calls the
 * fragment's WebViewClient directly: an app-scheme sign link starts the login action, and a tel:
 * link starts a dial intent.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The plain Robolectric runner is enough here, since nothing talks to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectTabTest {

    @Test
    public void aCollectTabLoadsItsUrlAndHandsAppAndPhoneLinksOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CollectFragment tab = new CollectFragment();
        Bundle args = new Bundle();
        args.putString("HttpUrl", "https://h5.example/page/brand.html");
        args.putString("TagName", "品牌馆");
        tab.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals("https://h5.example/page/brand.html", tab.url);
        assertEquals("index_brand", tab.getPageKey());

        // The shadow returns the client the fragment set on its WebView, so link handling can be
        // called without loading any page.
        android.webkit.WebViewClient client = shadowOf(tab.webView2).getWebViewClient();
        // A true return means the WebView does not load the link itself. getNextStartedActivity
        // consumes each started intent, so the later call sees only the dial intent.
        assertTrue(client.shouldOverrideUrlLoading(tab.webView2, "zixun://zixun_app/sign"));
        assertEquals("com.quavavo.meitu.LOGIN", shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(client.shouldOverrideUrlLoading(tab.webView2, "tel:4008000000"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
    }
}
