/*
 * Callback's onLoadMore forwards to loadNextPage, so a page needs to implement only one of the
 * two.
 */
package com.selsavex.zixun;

import android.content.Context;

/**
 * 数据行加页脚的翻页列表；快到末尾时向 Callback 要下一页
 */
public abstract class BaseItemAdapter<T> extends LoadMoreAdapter<T> {

    public interface Callback extends LoadMoreAdapter.LoadMoreListener {

        /** 下一页；页面可以改写它，或者直接改写 onLoadMore */
        default void loadNextPage() {
        }

        @Override
        default void onLoadMore() {
            loadNextPage();
        }
    }

    public BaseItemAdapter(Context context, Callback callback) {
        super(context, callback);
    }

    @Override
    public int getContentItemViewType(int position) {
        // Positions past the data are the footer, so with 10 items position 10 is TYPE_FOOTER.
        return position < mList.size() ? 0 : TYPE_FOOTER;
    }
}
