/*
 * Reuses HintAdapter's list and click handling under other names. setData forwards to setItems,
 * and OnTagClickListener is an OnHintClickListener with nothing added.
 */
package com.selsavex.zixun;

import android.content.Context;

import java.util.List;

/**
 * 最近搜索的词，一行一个；点一个交给 OnTagClickListener
 */
public class HotWordAdapter extends HintAdapter {

    public interface OnTagClickListener extends OnHintClickListener {
    }

    public HotWordAdapter(Context context, List<String> words) {
        super(context);
        setItems(words, false);
    }

    public void setData(List<String> words, boolean notify) {
        setItems(words, notify);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        setOnHintClickListener(listener);
    }
}
