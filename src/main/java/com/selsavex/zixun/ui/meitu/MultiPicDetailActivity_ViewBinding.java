/*
 * Binds the title, label, page index, description and share icon of the multi-picture detail page
 * on top of the base detail binding, and clears them on unbind. Each view is required, so a layout
 * that lacks one of the ids fails at bind time with the field named in the message.
 */
package com.selsavex.zixun.ui.meitu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selsavex.zixun.ui.meitu.base.BaseMTDetailActivity_ViewBinding;
import com.quavavo.meitu.R;

public class MultiPicDetailActivity_ViewBinding extends BaseMTDetailActivity_ViewBinding {
    public MultiPicDetailActivity target;

    public MultiPicDetailActivity_ViewBinding(MultiPicDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        // text_view1 and text_view2 are generic ids; on this page they carry the label and the
        // page index.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitle'", TextView.class);
        target.mLabel = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'mLabel'", TextView.class);
        target.mPageIndexTv = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'mPageIndexTv'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'mDescription'", TextView.class);
        target.mShareIcon = Utils.findRequiredViewAsType(source, R.id.icon_share, "field 'mShareIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        MultiPicDetailActivity target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind throws instead of running twice.
        this.target = null;

        target.mTitle = null;
        target.mLabel = null;
        target.mPageIndexTv = null;
        target.mDescription = null;
        target.mShareIcon = null;

        // The base binding is released last, after this class's own fields are cleared.
        super.unbind();
    }
}
