/*
 * Provides a WebChromeClient that forwards each callback to an optional delegate and falls back to
 * the base WebChromeClient behaviour when no delegate is set. The delegate can be given at
 * construction or replaced later with setChromeClient, and every callback reads whichever delegate
 * is current at that moment. onProgressChanged also reports progress to WebViewInstrumentation
 * before delegating. The openFileChooser overloads reach only a FileWebChromeClient delegate and
 * do nothing otherwise.
 */
package com.selsavex.zixun.widget;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.WebViewInstrumentation;

@Instrumented
public class WebChromeClientWrapper extends WebChromeClient {

    /**
     * Current delegate; null selects the base WebChromeClient behaviour in every callback.
     */
    private WebChromeClient chromeClient;

    /**
     * Starts with no delegate, so every callback uses base behaviour until setChromeClient is
     * called.
     */
    public WebChromeClientWrapper() {
        this(null);
    }

    public WebChromeClientWrapper(WebChromeClient delegate) {
        chromeClient = delegate;
    }

    /**
     * May be called at any time; the next callback uses the new delegate, and passing null returns
     * to base behaviour.
     */
    public void setChromeClient(WebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress is reported whether or not a delegate exists, and before the delegate sees it.
        WebViewInstrumentation.setProgressChanged(view, newProgress);
        if (chromeClient != null) {
            chromeClient.onProgressChanged(view, newProgress);
        } else {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        if (chromeClient != null) {
            chromeClient.getVisitedHistory(callback);
        } else {
            super.getVisitedHistory(callback);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The return value decides who handles the dialog: true means the handler must confirm or
        // cancel the JsResult itself, while the base class returns false and lets WebView show its
        // own dialog.
        if (chromeClient != null) {
            return chromeClient.onJsAlert(view, url, message, result);
        } else {
            return super.onJsAlert(view, url, message, result);
        }
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (chromeClient != null) {
            return chromeClient.onJsConfirm(view, url, message, result);
        } else {
            return super.onJsConfirm(view, url, message, result);
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Same contract as onJsAlert, except the handler answers through the JsPromptResult with a
        // text value.
        if (chromeClient != null) {
            return chromeClient.onJsPrompt(view, url, message, defaultValue, result);
        } else {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (chromeClient != null) {
            chromeClient.onReceivedTitle(view, title);
        } else {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (chromeClient != null) {
            chromeClient.onReceivedIcon(view, icon);
        } else {
            super.onReceivedIcon(view, icon);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        if (chromeClient != null) {
            chromeClient.onReceivedTouchIconUrl(view, url, precomposed);
        } else {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Lets the delegate present fullscreen content such as video; the callback must later be
        // told when that view is hidden.
        if (chromeClient != null) {
            chromeClient.onShowCustomView(view, callback);
        } else {
            super.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (chromeClient != null) {
            chromeClient.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        if (chromeClient != null) {
            // The base class returns false, so without a delegate no new window is opened.
            return chromeClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        } else {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
    }

    @Override
    public void onRequestFocus(WebView view) {
        if (chromeClient != null) {
            chromeClient.onRequestFocus(view);
        } else {
            super.onRequestFocus(view);
        }
    }

    @Override
    public void onCloseWindow(WebView window) {
        if (chromeClient != null) {
            chromeClient.onCloseWindow(window);
        } else {
            super.onCloseWindow(window);
        }
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        if (chromeClient != null) {
            // Same JsResult contract as onJsAlert, applied to leaving the page.
            return chromeClient.onJsBeforeUnload(view, url, message, result);
        } else {
            return super.onJsBeforeUnload(view, url, message, result);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (chromeClient != null) {
            // Without a delegate the base class does not answer the callback, so permission is not
            // granted.
            chromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (chromeClient != null) {
            chromeClient.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    /**
     * Requires API 21, where WebChromeClient added this method; the base class returns false,
     * meaning no chooser is shown.
     */
    @TargetApi(21)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (chromeClient != null) {
            return chromeClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        } else {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Without a delegate the base class supplies no poster bitmap.
        if(chromeClient != null) {
            return chromeClient.getDefaultVideoPoster();
        } else {
            return super.getDefaultVideoPoster();
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        if(chromeClient != null) {
            return chromeClient.getVideoLoadingProgressView();
        } else {
            return super.getVideoLoadingProgressView();
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // The branch order is reversed here, but the result matches the other methods: the
        // delegate wins when present.
        if(chromeClient == null) {
            return super.onConsoleMessage(consoleMessage);
        } else {
            return chromeClient.onConsoleMessage(consoleMessage);
        }
    }

    /**
     * Not an override of WebChromeClient; with no delegate, or one that is not a
     * FileWebChromeClient, uploadMsg is never invoked.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        if(chromeClient != null && chromeClient instanceof FileWebChromeClient) {
            ((FileWebChromeClient) chromeClient).openFileChooser(uploadMsg);
        }
    }

    /**
     * Takes a raw ValueCallback and forwards it together with the accept type.
     */
    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        if(chromeClient != null && chromeClient instanceof FileWebChromeClient) {
            ((FileWebChromeClient) chromeClient).openFileChooser(uploadMsg, acceptType);
        }
    }

    /**
     * Also passes the capture hint along with the accept type.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if(chromeClient != null && chromeClient instanceof FileWebChromeClient) {
            ((FileWebChromeClient) chromeClient).openFileChooser(uploadMsg, acceptType, capture);
        }
    }
}
