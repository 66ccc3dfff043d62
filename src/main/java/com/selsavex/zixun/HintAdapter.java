/*
 * Shows a list of strings and colours the first place where each one contains the current keyword.
 * A click reports the clicked text and its position. Items are copied into the adapter's own list,
 * and the keyword is read at bind time, so setKeyword only shows on the next bind or refresh.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一列文字：输入中关键词的联想标签，关键词标红；点一项交给 OnHintClickListener
 */
public class HintAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnHintClickListener {
        void onTagSelected(String keyword, int position);
    }

    private final Context context;
    private final List<String> items = new ArrayList<>();
    private String keyword;
    private OnHintClickListener listener;

    public HintAdapter(Context context) {
        this.context = context;
    }

    public void setOnHintClickListener(OnHintClickListener listener) {
        this.listener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * A null list empties the adapter. With notify false the list is filled without telling the
     * RecyclerView, as the HotWordAdapter constructor does.
     */
    public void setItems(List<String> items, boolean notify) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated layout's root must be a TextView, because binding casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_word, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String item = items.get(position);
        SpannableString text = new SpannableString(item);
        // A null or empty keyword leaves the text plain. For the item kitchen tiles and the
        // keyword tile, at is 8, so the span covers 8 up to 12.
        int at = TextUtils.isEmpty(keyword) ? -1 : item.indexOf(keyword);
        if (at >= 0) {
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#EE2D1B")), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) holder.itemView).setText(text);
        holder.itemView.setOnClickListener(v -> {
            // The listener is read when the click happens, so a listener set after binding still
            // receives it.
            if (listener != null) {
                listener.onTagSelected(item, position);
            }
        });
    }
}
