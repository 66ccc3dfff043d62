/*
 * Looks up the shared views of an information list row inside its root view, stores them in the
 * holder's public fields, and clears those fields again on unbind. The Info1, Info2 and Info3
 * bindings extend this class and call its constructor first, so these shared fields are set before
 * their own lookups run.
 */
package com.selsavex.zixun.ui.home.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class InformationListAdapter$BaseInformationViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. Unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    public InformationListAdapter.BaseInformationViewHolder target;

    public InformationListAdapter$BaseInformationViewHolder_ViewBinding(InformationListAdapter.BaseInformationViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
        // or the view has another type, so a layout lacking any of these views cannot be bound.
        target.title = Utils.findRequiredViewAsType(source, R.id.row_title, "field 'title'", TextView.class);
        target.tagName = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'tagName'", TextView.class);
        target.replyCount = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'replyCount'", TextView.class);
        target.viewCount = Utils.findRequiredViewAsType(source, R.id.text_view3, "field 'viewCount'", TextView.class);
        target.setTopTv = Utils.findRequiredViewAsType(source, R.id.text_view4, "field 'setTopTv'", TextView.class);
        target.adIcon = Utils.findRequiredViewAsType(source, R.id.icon_left, "field 'adIcon'", ImageView.class);
        target.recommendIcon = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'recommendIcon'", ImageView.class);
        target.closeIcon = Utils.findRequiredViewAsType(source, R.id.icon_close, "field 'closeIcon'", ImageView.class);
        target.hotArea = Utils.findRequiredView(source, R.id.hot_area, "field 'hotArea'");
    }

    @Override
    public void unbind() {
        InformationListAdapter.BaseInformationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tagName = null;
        target.replyCount = null;
        target.viewCount = null;
        target.setTopTv = null;
        target.adIcon = null;
        target.recommendIcon = null;
        target.closeIcon = null;
        target.hotArea = null;
    }
}
