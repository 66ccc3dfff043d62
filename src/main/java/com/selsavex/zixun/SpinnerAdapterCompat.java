/*
 * Adapter contract for spinner-style views: it exposes the item count, item and drop-down views,
 * observer registration for data changes, and an AdapterDelegate.
 */
package com.selsavex.zixun;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface SpinnerAdapterCompat {
    AdapterDelegate getDelegate();
    View getDropDownView(View contentView, ViewGroup parent);
    int getCount();
    View getView(int count, View contentView, ViewGroup parent);
    void unregisterDataSetObserver(DataSetObserver observer);
    void registerDataSetObserver(DataSetObserver observer);
}
