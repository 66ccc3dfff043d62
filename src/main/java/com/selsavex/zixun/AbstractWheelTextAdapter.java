/*
 * Subclasses supply the item count and each item's text. getItem reuses the passed view or
 * inflates itemResource, then writes the text into the TextView found by itemTextResourceId. Both
 * ids start at 0, so they must be set before getItem is called.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮的文字项：每项由 itemResource 布局生成，文字放进 itemTextResourceId
 */
public abstract class AbstractWheelTextAdapter {

    public final Context context;
    private int itemResource;
    private int itemTextResourceId;

    public AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResourceId(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public View getItem(int index, View convertView, ViewGroup parent) {
        // Inflating without attaching leaves adding the view to the caller; a reused convertView
        // must come from the same layout for the lookup below to find its TextView.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(itemResource, parent, false);
        ((TextView) view.findViewById(itemTextResourceId)).setText(getItemText(index));
        return view;
    }
}
