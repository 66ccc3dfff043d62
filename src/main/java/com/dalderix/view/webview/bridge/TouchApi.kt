/*
 * Lets page script stop or allow touch interception by the WebView's parent, and holds the view
 * only weakly.
 */
package com.dalderix.view.webview.bridge

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.selsavex.zixun.JiaWebView
import java.lang.ref.WeakReference

/**
 * JS 对象 Touch：页面横向滑动区域按下时通知原生不要拦截触摸
 */
@Keep
class TouchApi(webView: JiaWebView) {

    private val weakReference = WeakReference(webView)

    @JavascriptInterface
    fun requestDisallowIntercept(disallow: Boolean) {
        // Posted to the view's thread because bridge calls arrive on another thread; once the view
        // is collected or has no parent, nothing happens.
        weakReference.get()?.let { view -> view.post { view.parent?.requestDisallowInterceptTouchEvent(disallow) } }
    }
}
