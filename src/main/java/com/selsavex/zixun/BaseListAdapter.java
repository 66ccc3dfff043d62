/*
 * Holds rows in its own list, which only setList or refresh replace, and then redraws everything.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的基类：持有数据，setList 替换全部数据
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected final List<T> mList = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setList(List<T> list) {
        // Items are copied in, so later changes to the caller's list do not reach the adapter;
        // null leaves the adapter empty.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void refresh(List<T> list) {
        setList(list);
    }

    public T getItem(int position) {
        // Throws for a position outside 0 to getItemCount() - 1.
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
