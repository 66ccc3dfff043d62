/*
 * Forwards each overridden callback to the client set with setWrappedClient and does nothing
 * itself while none is set. Without a wrapped client, SSL errors fall back to WebViewClient's
 * default and URL loads are not overridden.
 */
package com.selsavex.zixun;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient 的包装：页面自己的处理之后，交给 setWrappedClient 设置的客户端
 */
public class ClientWrapper extends WebViewClient {

    /**
     * Null until setWrappedClient is called, and replaceable at any time.
     */
    private WebViewClient wrapped;

    public void setWrappedClient(WebViewClient client) {
        this.wrapped = client;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (wrapped != null) {
            wrapped.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (wrapped != null) {
            wrapped.onPageFinished(view, url);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (wrapped != null) {
            wrapped.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (wrapped != null) {
            wrapped.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (wrapped != null) {
            wrapped.onReceivedSslError(view, handler, error);
        } else {
            // The default implementation cancels the load, so pages with certificate errors do not
            // open.
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // false lets the WebView load the URL itself.
        return wrapped != null && wrapped.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request-based form used on newer systems; both forms forward, so behaviour is the
        // same either way.
        return wrapped != null && wrapped.shouldOverrideUrlLoading(view, request);
    }
}
