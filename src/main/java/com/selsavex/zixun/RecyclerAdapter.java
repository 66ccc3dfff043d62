/*
 * Contract for a RecyclerView data source: item count and ids by position, plus creating and
 * binding view holders of type VH.
 */
package com.selsavex.zixun;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerAdapter<VH extends RecyclerView.ViewHolder> {

    long getItemId(int position);

    int getItemCount();

    void onBindViewHolder(VH holder, int position);

    /**
     * Unlike RecyclerView.Adapter, creation takes no view-type argument, so one holder kind serves
     * every position.
     */
    VH onCreateViewHolder(ViewGroup parent);
}
