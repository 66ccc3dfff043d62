package com.selsavex.zixun.model.webView;

import com.selsavex.zixun.AppPrefs;

/**
 * Logout callback that closes the delegate's screen.
 */
public class ISimpleWebViewDelegate$3 implements AppPrefs.LogoutCallback {
    public final ISimpleWebViewDelegate outer;

    public ISimpleWebViewDelegate$3(final ISimpleWebViewDelegate outer) {
        this.outer = outer;
    }

    @Override
    public void closeActivity() {
        outer.finishActivity();
    }
}
