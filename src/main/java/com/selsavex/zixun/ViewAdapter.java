/*
 * Adapter contract that supplies list item views by position, registers observers for data
 * changes, and offers a drop-down view variant that takes no position.
 */
package com.selsavex.zixun;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface ViewAdapter {
    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

    View getView(int position, View convertView, ViewGroup parent);

    int getCount();

    View getDropDownView(View convertView, ViewGroup parent);
}
