/*
 * Lets page JavaScript tell the hosting web view whether its parent views may intercept touch
 * events while the page handles a gesture itself.
 */
package com.selsavex.zixun.model.webView;

import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.selsavex.zixun.widget.ZXWebView;

@Keep
public class Interactive {

    public ZXWebView webView;

    public Interactive(ZXWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void requestEvent(boolean event) {
        Log.i("you", "requestDisallowInterceptTouchEvent " + event + "  " + Thread.currentThread().getName());
        webView.requestDisallowInterceptTouchEvent(event);
    }

}
