/*
 * Sets IdentityCardPhotoCropActivity.mCoverImage from the layout's cover_image, which must exist
 * and be a JiaClipDraweeView. unbind clears that field and the stored target, and throws if it is
 * called twice.
 */
package com.selsavex.zixun.ui.task;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.jia.JiaClipDraweeView;
import com.quavavo.meitu.R;

public class IdentityCardPhotoCropActivity_ViewBinding implements Unbinder {
    public IdentityCardPhotoCropActivity target;

    public IdentityCardPhotoCropActivity_ViewBinding(IdentityCardPhotoCropActivity target, View source) {
        this.target = target;

        target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'mCoverImage'", JiaClipDraweeView.class);
    }

    @Override
    public void unbind() {
        IdentityCardPhotoCropActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoverImage = null;
    }
}
