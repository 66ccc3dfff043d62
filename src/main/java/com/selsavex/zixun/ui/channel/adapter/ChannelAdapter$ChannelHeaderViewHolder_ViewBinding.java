/*
 * Binds a ChannelHeaderViewHolder's subtitle and edit button from its row view and routes
 * debounced taps on the button to holder.edit(). One view object serves both as the editBtn field,
 * cast to TextView, and as the click source. That is why unbind() both clears the field and
 * detaches the listener.
 */
package com.selsavex.zixun.ui.channel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class ChannelAdapter$ChannelHeaderViewHolder_ViewBinding implements Unbinder {

    public ChannelAdapter.ChannelHeaderViewHolder target;
    public View editView;

    public ChannelAdapter$ChannelHeaderViewHolder_ViewBinding(final ChannelAdapter.ChannelHeaderViewHolder holder, View source) {
        target = holder;
        holder.rowSubTitle = Utils.findRequiredViewAsType(source, R.id.row_subtitle, "field 'rowSubTitle'", TextView.class);
        editView = Utils.findRequiredView(source, R.id.edit_btn, "field 'editBtn' and method 'edit'");
        holder.editBtn = Utils.castView(editView, R.id.edit_btn, "field 'editBtn'", TextView.class);
        editView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.edit();
            }
        });
    }

    @Override
    public void unbind() {
        ChannelAdapter.ChannelHeaderViewHolder holder = target;
        // Calling unbind() again after the bindings are cleared throws IllegalStateException.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        holder.rowSubTitle = null;
        holder.editBtn = null;
        editView.setOnClickListener(null);
        editView = null;
    }
}
