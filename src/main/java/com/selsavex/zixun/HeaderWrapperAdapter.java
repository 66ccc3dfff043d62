/*
 * Puts header views ahead of an inner adapter's rows. The first positions belong to the headers,
 * and every later position is shifted down by the header count before it reaches the inner
 * adapter. Adding a header refreshes the whole list.
 */
package com.selsavex.zixun;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 给一个 adapter 的行前加上头部 view；头部之后的行交给原 adapter，位置减去头部个数
 */
public class HeaderWrapperAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each header gets HEADER_TYPE plus its index as its view type, so the inner adapter's view
     * types must stay below this value or they would be taken for headers.
     */
    private static final int HEADER_TYPE = 100000;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> inner;
    private final List<View> headers = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public HeaderWrapperAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> inner) {
        this.inner = (RecyclerView.Adapter<RecyclerView.ViewHolder>) inner;
    }

    public void addHeaderView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With two headers, position 1 gives view type HEADER_TYPE + 1, and position 5 asks the
        // inner adapter about its position 3.
        return position < headers.size() ? HEADER_TYPE + position : inner.getItemViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE) {
            View header = headers.get(viewType - HEADER_TYPE);
            // a header takes the list's width
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(header) { };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows need no binding, because their holder wraps the header view itself.
        if (position >= headers.size()) {
            inner.onBindViewHolder(holder, position - headers.size());
        }
    }
}
