/*
 * Adds the Info3 row's image and time text to the base row binding. On unbind it clears them and
 * then delegates to the base class, which clears the shared fields and its own target.
 */
package com.selsavex.zixun.ui.home.information;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.meitu.R;

public class InformationListAdapter$Info3ViewHolder_ViewBinding extends InformationListAdapter$BaseInformationViewHolder_ViewBinding {
    public InformationListAdapter.Info3ViewHolder infoTarget;

    public InformationListAdapter$Info3ViewHolder_ViewBinding(InformationListAdapter.Info3ViewHolder target, View source) {
        super(target, source);

        this.infoTarget = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.row_image, "field 'image'", JiaSimpleDraweeView.class);
        // As with the other lookups, a missing time_text view, or one that is not a TextView,
        // stops the whole bind with an exception.
        target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    }

    @Override
    public void unbind() {
        InformationListAdapter.Info3ViewHolder target = this.infoTarget;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.infoTarget = null;

        target.image = null;
        target.timeText = null;

        super.unbind();
    }
}
