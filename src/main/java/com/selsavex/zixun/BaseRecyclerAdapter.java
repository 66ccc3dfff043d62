/*
 * Adapter base for a list with at most one footer row after the items. hasFooter decides from
 * loading and firstPageLoaded, and getItemCount adds that row. setLoading notifies only the footer
 * position, and onBindViewHolder fills in the footer text. Subclasses create and bind item rows;
 * the base creates holders only for view types 15000 and 15001.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据 mList，并在列表末尾显示一行页脚（正在加载、第一页为空或没取到）
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 页脚行；没有更多时 LoadMoreAdapter 用 15001 */
    public static final int TYPE_FOOTER = 15000;

    public final Context context;
    public List<T> mList = new ArrayList<>();
    /** 第一页已到而列表为空（为空或没取到）：没有更多可加载，页脚不再要下一页；每次绑定按当前数据重算 */
    public boolean noMore;
    public boolean loading;
    public boolean firstPageLoaded;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void showLoading() {
        setLoading(true);
    }

    public void hideLoading() {
        setLoading(false);
    }

    /** 只动页脚一行（出现、消失或换字），其他行不重新绑定 */
    private void setLoading(boolean on) {
        // The footer position is always mList.size(). The state before and after picks the
        // notification: with 3 items, loading off and firstPageLoaded false, showLoading goes from
        // no footer to footer and inserts at 3.
        boolean had = hasFooter();
        loading = on;
        if (had && hasFooter()) {
            notifyItemChanged(mList.size());
        } else if (had) {
            notifyItemRemoved(mList.size());
        } else if (hasFooter()) {
            notifyItemInserted(mList.size());
        }
    }

    public void setFirstPageLoaded(boolean loaded) {
        firstPageLoaded = loaded;
        notifyDataSetChanged();
    }

    public boolean hasFooter() {
        // && binds tighter than ||: the footer shows while loading, or once the first page has
        // arrived with an empty list.
        return loading || firstPageLoaded && mList.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mList.size() + (hasFooter() ? 1 : 0);
    }

    /**
     * 页脚的 holder；其他类型返回 null，交给子类
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER && viewType != 15001) {
            return null;
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_footer, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // noMore is recomputed on every bind, item rows included.
        noMore = firstPageLoaded && mList.isEmpty();
        if (position >= mList.size()) {
            ((TextView) holder.itemView).setText(loading ? R.string.loading : R.string.no_data);
        }
    }
}
