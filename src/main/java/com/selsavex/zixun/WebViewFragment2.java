/*
 * Keeps a ZXWebView in step with the fragment's lifecycle: resume, pause and stop are forwarded to
 * the view, and destroy detaches and tears it down before the fragment's own teardown. Every step
 * checks for null, so the fragment works with no view set.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.selsavex.zixun.model.webView.ISimpleWebViewDelegate;
import com.selsavex.zixun.widget.ZXWebView;

public class WebViewFragment2 extends BaseFragment4 implements ISimpleWebViewDelegate {

    public ZXWebView webView;

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Detaching comes first so the destroyed view is not left inside its parent.
            if (webView.getParent() != null) {
                ((ViewGroup)webView.getParent()).removeView(webView);
            }
            webView.setFocusable(true);
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeWebView();
    }

    @Override
    public void onStop() {
        super.onStop();
        notifyStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    public void notifyStop() {
        if (this.webView != null) {
            this.webView.onStop();
        }
    }

    /**
     * Passing null clears the field without touching the old view; a non-null view gets text zoom
     * fixed at 100 percent and this fragment as its delegate.
     */
    public void setWebView(ZXWebView webView) {
        this.webView = webView;
        if (webView != null) {
            webView.getSettings().setTextZoom(100);
            webView.setMDelegate(this);
        }
    }
}
