/*
 * Adds the three images of the Info2 row to the base row binding. The base constructor runs before
 * these lookups, so the shared views are already bound when the images are looked up.
 */
package com.selsavex.zixun.ui.home.information;

import android.view.View;

import butterknife.internal.Utils;

import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.meitu.R;

public class InformationListAdapter$Info2ViewHolder_ViewBinding extends InformationListAdapter$BaseInformationViewHolder_ViewBinding {
    /**
     * Same object as the base target, held under the subclass type so unbind can reach the image
     * fields. It is cleared to mark this level as unbound.
     */
    public InformationListAdapter.Info2ViewHolder infoTarget;

    public InformationListAdapter$Info2ViewHolder_ViewBinding(InformationListAdapter.Info2ViewHolder target, View source) {
        super(target, source);

        this.infoTarget = target;

        target.image1 = Utils.findRequiredViewAsType(source, R.id.row_image1, "field 'image1'", JiaSimpleDraweeView.class);
        target.image2 = Utils.findRequiredViewAsType(source, R.id.row_image2, "field 'image2'", JiaSimpleDraweeView.class);
        target.image3 = Utils.findRequiredViewAsType(source, R.id.row_image3, "field 'image3'", JiaSimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        InformationListAdapter.Info2ViewHolder target = this.infoTarget;
        // Checked separately from the base target, so a repeated unbind fails here before any
        // field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.infoTarget = null;

        target.image1 = null;
        target.image2 = null;
        target.image3 = null;

        super.unbind();
    }
}
