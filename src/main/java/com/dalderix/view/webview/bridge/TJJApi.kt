/*
 * Lets page script read the most recent tracking values held by the WebViewDelegate: event,
 * object, page and action details. The delegate is looked up once, on first use, through a weakly
 * held JiaWebView. Each getter returns an empty string when that lookup or the field is null.
 */
package com.dalderix.view.webview.bridge

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.selsavex.zixun.JiaWebView
import com.dalderix.view.webview.WebViewDelegate
import java.lang.ref.WeakReference

@Keep
class TJJApi(zxWebView: JiaWebView) {
    private val weakReference = WeakReference(zxWebView)

    /**
     * Resolved lazily and cached; if the view or delegate is null on the first read, null is kept,
     * and every getter returns an empty string from then on.
     */
    private val wbHolder: WebViewDelegate? by lazy {
        weakReference.get()?.mDelegate
    }

    @JavascriptInterface
    fun getEventID(): String {
        return wbHolder?.lastEventId ?: ""
    }

    @JavascriptInterface
    fun getEventTitle(): String {
        return wbHolder?.lastEventTitle ?: ""
    }

    @JavascriptInterface
    fun getObjectID(): String {
        return wbHolder?.lastObjectId ?: ""
    }

    @JavascriptInterface
    fun getObjectIndex(): String {
        return wbHolder?.lastObjectIndex ?: ""
    }

    @JavascriptInterface
    fun getObjectSch(): String {
        return wbHolder?.lastObjectSch ?: ""
    }

    @JavascriptInterface
    fun getPageID(): String {
        return wbHolder?.lastPageId ?: ""
    }

    /**
     * Returns the delegate's lastActionInfo.
     */
    @JavascriptInterface
    fun getReferer(): String {
        return wbHolder?.lastActionInfo ?: ""
    }
}
