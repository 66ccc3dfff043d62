/*
 * Binds a ChannelItemViewHolder's name, remove icon and container from its cell view and connects
 * their events. A tap on the icon calls remove(), a tap on the container calls click(), and a long
 * press on the container calls longClick(). Taps go through DebouncingOnClickListener, but the
 * long press does not.
 */
package com.selsavex.zixun.ui.channel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class ChannelAdapter$ChannelItemViewHolder_ViewBinding implements Unbinder {

    public ChannelAdapter.ChannelItemViewHolder target;
    public View iconView;
    public View containerView;

    public ChannelAdapter$ChannelItemViewHolder_ViewBinding(final ChannelAdapter.ChannelItemViewHolder holder, View source) {
        target = holder;
        holder.rowName = Utils.findRequiredViewAsType(source, R.id.row_name, "field 'rowName'", TextView.class);
        // The icon view is kept in iconView so unbind() can detach its listener after the holder
        // field is cleared.
        iconView = Utils.findRequiredView(source, R.id.row_icon, "field 'rowIcon' and method 'remove'");
        holder.rowIcon = Utils.castView(iconView, R.id.row_icon, "field 'rowIcon'", ImageView.class);
        iconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.remove();
            }
        });
        containerView = Utils.findRequiredView(source, R.id.row_container, "field 'rowContainer', method 'click', and method 'longClick'");
        holder.rowContainer = Utils.castView(containerView, R.id.row_container, "field 'rowContainer'", LinearLayout.class);
        containerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.click();
            }
        });
        // Whatever longClick() returns tells Android whether the long press was consumed.
        containerView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return holder.longClick();
            }
        });
    }

    @Override
    public void unbind() {
        ChannelAdapter.ChannelItemViewHolder holder = target;
        // A second unbind() throws IllegalStateException.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        holder.rowName = null;
        holder.rowIcon = null;
        holder.rowContainer = null;
        iconView.setOnClickListener(null);
        iconView = null;
        // The container is bound to two methods, so both its click and long-click listeners are
        // removed.
        containerView.setOnClickListener(null);
        containerView.setOnLongClickListener(null);
        containerView = null;
    }
}
