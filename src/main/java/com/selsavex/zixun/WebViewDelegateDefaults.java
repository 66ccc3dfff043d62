/*
 * Static default bodies for WebViewDelegate callbacks, each taking the delegate as its first
 * argument; most of them do nothing. The H5 host and scheme are read from the API base URL, and
 * the title-bar calls reach the bar only through the activity of an ISimpleWebViewDelegate.
 */
package com.selsavex.zixun;

import android.net.Uri;

import com.dalderix.view.webview.WebViewDelegate;
import com.selsavex.zixun.model.webView.ISimpleWebViewDelegate;

/**
 * WebViewDelegate 的默认实现：页面没有的标题栏、进度、收藏等控件时这些回调什么都不做
 */
public class WebViewDelegateDefaults {

    /**
     * Empty: a page without this control needs no reaction.
     */
    public static void collectCheck(WebViewDelegate delegate, boolean check) {
    }

    public static void filterCheck(WebViewDelegate delegate, boolean check) {
    }

    /** 网页所在的主机，即接口的主机 */
    public static String getH5Host(WebViewDelegate delegate) {
        // Parsed again on every call, so a changed base URL is picked up.
        return Uri.parse(RetrofitProvider.getBaseUrl()).getHost();
    }

    public static String getH5Schema(WebViewDelegate delegate) {
        return Uri.parse(RetrofitProvider.getBaseUrl()).getScheme();
    }

    public static void hideProgress(WebViewDelegate delegate) {
    }

    public static void onBonus(WebViewDelegate delegate) {
    }

    /**
     * This default drops the progress and share state.
     */
    public static void onLoadChanged(WebViewDelegate delegate, JiaWebView webView, int progress, boolean shareEnable, boolean canGoBack) {
    }

    public static void onScrollChanged(WebViewDelegate delegate, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

    public static void popup(WebViewDelegate delegate, String jsonParams) {
    }

    public static void preLoad(WebViewDelegate delegate, String preloadUrls) {
    }

    public static void preReLoad(WebViewDelegate delegate, String preloadUrls) {
    }

    /** 页面要加载的地址；默认不改写 */
    public static String reflectUrl(WebViewDelegate delegate, String url) {
        return url;
    }

    /** 页面标题栏（layout_title_bar）的标题 */
    public static void setTitleBarText(WebViewDelegate delegate, String content) {
        // Does nothing if the delegate gives no activity or the view is not a TextView.
        android.view.View title = titleBarView(delegate, com.quavavo.meitu.R.id.center_view);
        if (title instanceof android.widget.TextView) {
            ((android.widget.TextView) title).setText(content);
        }
    }

    public static void setTitleBarVisibility(WebViewDelegate delegate, boolean visible) {
        android.view.View bar = titleBarView(delegate, com.quavavo.meitu.R.id.title_bar);
        if (bar != null) {
            // Hiding uses GONE, so the bar gives up its space.
            bar.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    private static android.view.View titleBarView(WebViewDelegate delegate, int id) {
        // Any other delegate type, or a null activity, gives null and so no change.
        android.app.Activity activity = delegate instanceof ISimpleWebViewDelegate ? ((ISimpleWebViewDelegate) delegate).getActivity() : null;
        return activity == null ? null : activity.findViewById(id);
    }

    public static void shareCheck(WebViewDelegate delegate, boolean check) {
    }

    /** 页面允许分享时打开分享按钮，同 shareCheck */
    public static void shareEnable(WebViewDelegate delegate, boolean enable) {
        // Goes back through the delegate, so its own shareCheck implementation decides what
        // happens.
        delegate.shareCheck(enable);
    }

    public static void showExclusiveLiveTipCallback(WebViewDelegate delegate) {
    }

    public static void showProgress(WebViewDelegate delegate) {
    }

    public static void updateTitleBarUI(WebViewDelegate delegate, String title, String type) {
    }
}
