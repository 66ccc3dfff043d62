package com.selsavex.zixun;

import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient 的包装：页面自己的处理之后，交给 setWrappedClient 设置的客户端
 */
public class ChromeClientWrapper extends WebChromeClient {

    private WebChromeClient wrapped;

    public void setWrappedClient(WebChromeClient client) {
        this.wrapped = client;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (wrapped != null) {
            wrapped.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (wrapped != null) {
            wrapped.onReceivedTitle(view, title);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return wrapped != null && wrapped.onJsAlert(view, url, message, result);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (wrapped != null) {
            wrapped.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }
}
