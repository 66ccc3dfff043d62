/*
 * Butter Knife binding for SplashActivity: the constructor looks up view_stub in the source view
 * and stores it in mViewStub. unbind clears that field and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.selsavex.zixun.ui;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.mViewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'mViewStub'", ViewStub.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // target is cleared on the first unbind, so a repeated call fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStub = null;
    }
}
