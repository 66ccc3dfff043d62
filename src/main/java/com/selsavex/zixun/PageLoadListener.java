/*
 * Listener whose two callbacks each receive the WebView, the URL and the PageInfo of the tracked
 * page.
 */
package com.selsavex.zixun;

import android.webkit.WebView;

/**
 * Told when a tracked page starts loading and when its progress reaches 100.
 */
public interface PageLoadListener {
    void onPageStarted(WebView view, String url, PageInfo pageInfo);

    void onPageFinished(WebView view, String url, PageInfo pageInfo);
}
