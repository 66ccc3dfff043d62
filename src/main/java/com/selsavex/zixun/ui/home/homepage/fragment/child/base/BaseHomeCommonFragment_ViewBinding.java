/*
 * Wires the base fragment's views: it finds the recycler view and the more view. Clicks on the
 * more view go through a DebouncingOnClickListener to moreClick. unbind clears the fragment's
 * field and the click listener, and throws if the bindings were already cleared. Subclass bindings
 * call this constructor first and this unbind last.
 */
package com.selsavex.zixun.ui.home.homepage.fragment.child.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class BaseHomeCommonFragment_ViewBinding implements Unbinder {

    public BaseHomeCommonFragment target;

    public View moreView;

    public BaseHomeCommonFragment_ViewBinding(BaseHomeCommonFragment fragment, View view) {
        this.target = fragment;
        fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The view parameter is reassigned here. It was the root until this line; from here on it
        // refers to the more view.
        view = Utils.findRequiredView(view, R.id.view, "method 'moreClick'");
        this.moreView = view;
        // The debouncing listener blocks rapid repeated taps from opening the more link more than
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.moreClick();
            }
        });
    }

    @Override
    public void unbind() {
        BaseHomeCommonFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        fragment.mRecyclerView = null;
        // The listener is removed so that the view no longer holds a reference to the fragment
        // after unbinding.
        this.moreView.setOnClickListener(null);
        this.moreView = null;
    }
}
