/*
 * Binds ChannelActivity's views from the inflated layout. The RecyclerView is stored in
 * mRecyclerView, and debounced taps on the close icon call close().
 */
package com.selsavex.zixun.ui.channel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class ChannelActivity_ViewBinding implements Unbinder {

    public ChannelActivity target;
    public View closeIcon;

    public ChannelActivity_ViewBinding(final ChannelActivity activity, View source) {
        target = activity;
        activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        closeIcon = Utils.findRequiredView(source, R.id.close_icon, "method 'close'");
        closeIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.close();
            }
        });
    }

    @Override
    public void unbind() {
        ChannelActivity activity = target;
        // A second unbind() throws instead of clearing twice. Removing the listener stops the icon
        // view from holding the activity.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        activity.mRecyclerView = null;
        closeIcon.setOnClickListener(null);
        closeIcon = null;
    }
}
