/*
 * Extends the base row binding with the cover image and play icon of the Info1 row. It binds them
 * after the shared fields and clears them before handing the rest to the base unbind.
 */
package com.selsavex.zixun.ui.home.information;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.meitu.R;

public class InformationListAdapter$Info1ViewHolder_ViewBinding extends InformationListAdapter$BaseInformationViewHolder_ViewBinding {
    public InformationListAdapter.Info1ViewHolder infoTarget;

    public InformationListAdapter$Info1ViewHolder_ViewBinding(InformationListAdapter.Info1ViewHolder target, View source) {
        super(target, source);

        this.infoTarget = target;

        target.coverImage = Utils.findRequiredViewAsType(source, R.id.row_image, "field 'coverImage'", JiaSimpleDraweeView.class);
        target.playIcon = Utils.findRequiredViewAsType(source, R.id.row_icon, "field 'playIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws here, before the base check is reached. super.unbind runs last,
        // so the base fields are cleared only after this holder's own fields.
        InformationListAdapter.Info1ViewHolder target = this.infoTarget;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.infoTarget = null;

        target.coverImage = null;
        target.playIcon = null;

        super.unbind();
    }
}
