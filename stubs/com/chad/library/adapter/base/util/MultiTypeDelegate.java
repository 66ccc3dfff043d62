/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): maps an item to its view type, and
 * a view type to its layout.
 */
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public final int getDefItemViewType(T t) {
        return getItemType(t);
    }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    public final int getLayoutId(int viewType) {
        int id = layouts.get(viewType, -1);
        // An unregistered type throws here, unlike the library, which returns a not-found value.
        if (id == -1) {
            throw new IllegalArgumentException("no layout registered for view type " + viewType);
        }
        return id;
    }
}
