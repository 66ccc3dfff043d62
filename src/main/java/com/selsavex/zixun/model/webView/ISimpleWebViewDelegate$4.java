package com.selsavex.zixun.model.webView;

import com.selsavex.zixun.AppEnv;
import com.selsavex.zixun.share.SharePop;
import com.dalderix.view.webview.WebViewDelegate;

/**
 * Maps share outcomes to result codes for the web page: 200 for success, 203 for cancel, 204 for
 * failure, each with an empty result.
 */
public class ISimpleWebViewDelegate$4 implements SharePop.ShareListener {
    public final ISimpleWebViewDelegate outer;
    public final WebViewDelegate.ResultCallback callback;

    public ISimpleWebViewDelegate$4(final ISimpleWebViewDelegate outer, WebViewDelegate.ResultCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void OnShareCancel() {
        callback.onResult(203, AppEnv.emptyResult());
    }

    @Override
    public void OnShareFailed() {
        callback.onResult(204, AppEnv.emptyResult());
    }

    @Override
    public void OnShareSuccess() {
        callback.onResult(200, AppEnv.emptyResult());
    }
}
