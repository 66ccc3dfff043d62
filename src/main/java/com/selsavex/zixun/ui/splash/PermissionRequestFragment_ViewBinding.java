/*
 * Connects a PermissionRequestFragment to its layout. The constructor finds btn_apply under
 * source, keeps it in bottomButton and sends its clicks to the fragment's apply method. unbind
 * removes that click listener and drops both references, and it can run only once.
 */
package com.selsavex.zixun.ui.splash;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public final class PermissionRequestFragment_ViewBinding implements Unbinder {
    public PermissionRequestFragment target;

    public View bottomButton;

    public PermissionRequestFragment_ViewBinding(final PermissionRequestFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the layout has no btn_apply, so a bad layout fails when
        // binding rather than on the first tap.
        view = Utils.findRequiredView(source, R.id.btn_apply, "method 'apply'");
        bottomButton = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that follow too closely on an
        // accepted one, so a quick double tap calls apply only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.apply();
            }
        });
    }

    @Override
    public void unbind() {
        // target becomes null after the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        bottomButton.setOnClickListener(null);
        bottomButton = null;
    }
}
