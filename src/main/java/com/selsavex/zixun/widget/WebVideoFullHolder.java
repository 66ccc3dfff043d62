/*
 * Holds at most one full-screen video view from a WebChromeClient, adding it over the whole window
 * in showCustomView and removing it in hideCustomView. The two fields are set and cleared
 * together.
 */
package com.selsavex.zixun.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * 网页视频全屏：把网页交出的视频视图盖满窗口，退出全屏时移除并恢复网页
 */
public class WebVideoFullHolder {

    private View customView;
    private WebChromeClient.CustomViewCallback callback;

    public void showCustomView(Activity activity, View view, WebChromeClient.CustomViewCallback callback) {
        // A second view while one is shown is refused: its callback is told at once that it is
        // hidden, and the current view stays.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        this.callback = callback;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hideCustomView(Activity activity, WebView webView) {
        if (customView == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        customView = null;
        // The WebView is told that full screen has ended only after the view is gone from the
        // window.
        callback.onCustomViewHidden();
        callback = null;
        webView.setVisibility(View.VISIBLE);
    }
}
