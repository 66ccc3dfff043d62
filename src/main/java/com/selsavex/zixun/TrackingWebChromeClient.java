/*
 * Wraps another WebChromeClient and forwards each callback to it, while turning page-load progress
 * into start and finish events for a list of listeners. onProgressChanged first reports the
 * progress to the instrumentation hook. It then fires listener events based on the lastProgress it
 * keeps between calls, and only after that forwards the call. The other overrides pass straight
 * through. With no delegate, void callbacks do nothing and callbacks that return a boolean fall
 * back to WebChromeClient's own result. The same PageInfo object given to the constructor is
 * handed to every listener event.
 */
package com.selsavex.zixun;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.WebViewInstrumentation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

@Instrumented
public class TrackingWebChromeClient extends WebChromeClient {
    /**
     * May be null, and every override checks it before forwarding, so this client also works with
     * nothing to wrap.
     */
    public WebChromeClient delegate;
    /**
     * Stored as given, not copied. Listeners must not add to or remove from it while an event is
     * being delivered, because the loops walk it with an iterator and would throw
     * ConcurrentModificationException.
     */
    public ArrayList<PageLoadListener> listeners;
    public PageInfo pageInfo;
    /**
     * Progress from the previous call; 0 means no call has been made yet or the last report was 0.
     */
    public int lastProgress = 0;

    public TrackingWebChromeClient(Context context, WebChromeClient webChromeClient, ArrayList<PageLoadListener> listeners, PageInfo pageInfo) {
        new WeakReference<>(context);
        // None of the arguments is checked here; a null delegate or listener list is handled where
        // each is used.
        this.delegate = webChromeClient;
        this.listeners = listeners;
        this.pageInfo = pageInfo;
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView view, int newProgress) {
        // Runs on every progress update, before the listener events and the delegate, even when
        // the listener list is null.
        WebViewInstrumentation.setProgressChanged(view, newProgress);
        ArrayList<PageLoadListener> listenerList = this.listeners;
        if (listenerList != null) {
            // Started fires on the first call, after a progress of 0, and when the progress falls
            // below the last one reported, as a new load after a finished one does.
            if (this.lastProgress == 0 || newProgress < this.lastProgress) {
                Iterator<PageLoadListener> it = listenerList.iterator();
                while (it.hasNext()) {
                    PageLoadListener listener = it.next();
                    if (listener != null) {
                        // The URL is read from the view at each delivery, so each listener gets
                        // the view's URL at the moment it is called; null entries in the list are
                        // skipped.
                        listener.onPageStarted(view, view.getUrl(), this.pageInfo);
                    }
                }
            }
            // Example: reports of 10, 60 and 100 fire started at 10 and finished at 100. A later
            // 15 is below 100 and fires started again. A repeated 100 fires finished again, since
            // 100 is not below 100, and a first report of 100 fires both events.
            this.lastProgress = newProgress;
            if (newProgress == 100) {
                Iterator<PageLoadListener> it2 = this.listeners.iterator();
                while (it2.hasNext()) {
                    PageLoadListener listener = it2.next();
                    if (listener != null) {
                        listener.onPageFinished(view, view.getUrl(), this.pageInfo);
                    }
                }
            }
        }
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            // Forwarded after the listener events, so the delegate sees each progress value only
            // after listeners have been told of it.
            webChromeClient.onProgressChanged(view, newProgress);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedIcon(WebView view, Bitmap icon) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onReceivedIcon(view, icon);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView view, String title) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onReceivedTitle(view, title);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onShowCustomView(View view, CustomViewCallback callback) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onShowCustomView(view, callback);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onHideCustomView() {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onHideCustomView();
        }
    }

    @Override // android.webkit.WebChromeClient
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
        // Without a delegate the base result is used, so this client opens no new window.
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override // android.webkit.WebChromeClient
    public void onRequestFocus(WebView view) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onRequestFocus(view);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onCloseWindow(WebView window) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onCloseWindow(window);
        }
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient.onJsAlert(view, url, message, result);
        }
        // The base result is false, which lets the WebView apply its own handling of the alert.
        return super.onJsAlert(view, url, message, result);
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient.onJsBeforeUnload(view, url, message, result);
        }
        // Same fallback as the alert: with no delegate the WebView handles the before-unload
        // dialog itself.
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient.onJsConfirm(view, url, message, result);
        }
        return super.onJsConfirm(view, url, message, result);
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient.onJsPrompt(view, url, message, defaultValue, result);
        }
        // Without a delegate the prompt falls back to the WebView's own handling, and the
        // JsPromptResult is left to it.
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override // android.webkit.WebChromeClient
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient.onConsoleMessage(consoleMessage);
        }
        // With no delegate the base implementation decides whether the message counts as handled.
        return super.onConsoleMessage(consoleMessage);
    }

    @Override // android.webkit.WebChromeClient
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            // With no delegate the geolocation callback is never invoked by this client, so the
            // origin gets no answer from here.
            webChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onGeolocationPermissionsHidePrompt() {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override // android.webkit.WebChromeClient
    @Deprecated
    public boolean onJsTimeout() {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            // Deprecated platform callbacks are still forwarded, so a delegate that overrides them
            // keeps receiving them on platform versions that call them.
            return webChromeClient.onJsTimeout();
        }
        return super.onJsTimeout();
    }

    @Override // android.webkit.WebChromeClient
    @Deprecated
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onConsoleMessage(message, lineNumber, sourceID);
        }
    }

    @Override // android.webkit.WebChromeClient
    @SuppressLint({"NewApi"})
    @Deprecated
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onShowCustomView(view, requestedOrientation, callback);
        }
    }

    @Override // android.webkit.WebChromeClient
    @Deprecated
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        }
    }

    @Override // android.webkit.WebChromeClient
    @Deprecated
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }
    }

    @Override // android.webkit.WebChromeClient
    @SuppressLint({"NewApi"})
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            // The delegate's return value tells the WebView whether filePathCallback will be
            // invoked, so it is passed back unchanged.
            return webChromeClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        // Without a delegate the base result is returned, and this client offers no file chooser.
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    @Override // android.webkit.WebChromeClient
    @SuppressLint({"NewApi"})
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            // super is not called here, so with no delegate nothing in this method grants or
            // denies the request.
            webChromeClient.onPermissionRequest(permissionRequest);
        }
    }

    @Override // android.webkit.WebChromeClient
    @SuppressLint({"NewApi"})
    public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            // Forwarded to the same delegate that received onPermissionRequest, so the object told
            // of the request is also the one told it was cancelled.
            webChromeClient.onPermissionRequestCanceled(permissionRequest);
        }
    }
}
