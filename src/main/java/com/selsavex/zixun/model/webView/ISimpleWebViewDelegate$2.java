package com.selsavex.zixun.model.webView;

import android.app.Activity;

import com.selsavex.zixun.CTListenerHolder;
import com.selsavex.zixun.UserActionBase;
import com.selsavex.zixun.ui.home.BaseUserFragment;

/**
 * User actions bound to a delegate.
 */
public class ISimpleWebViewDelegate$2 extends UserActionBase {
    public final ISimpleWebViewDelegate outer;

    public ISimpleWebViewDelegate$2(final ISimpleWebViewDelegate outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void sign() {
        Activity activity = outer.getActivity();
        if (activity != null) {
            // Skipped when the delegate has no Activity.
            CTListenerHolder.startSign(activity, outer.getCTListener());
        }
    }

    @Override
    public void upload() {
        // Upload only happens when the delegate is a BaseUserFragment. Otherwise it does nothing.
        if (outer instanceof BaseUserFragment) {
            ((BaseUserFragment) outer).upload();
        }
    }
}
