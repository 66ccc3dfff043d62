/*
 * Sets AuthenticationActivity.mLoadingView from the layout's loading_view, which must exist and be
 * a JiaLoadingView. unbind clears that field again.
 */
package com.selsavex.zixun.ui.task;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.quavavo.meitu.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
    public AuthenticationActivity target;

    public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
        this.target = target;

        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared so that its mLoadingView can
        // still be nulled. A second unbind throws.
        AuthenticationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingView = null;
    }
}
