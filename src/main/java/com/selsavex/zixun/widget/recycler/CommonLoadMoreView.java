/*
 * Gives the BaseRecyclerViewAdapterHelper load-more footer its layout and the ids of its loading,
 * load-failed and load-end views; the adapter shows the one that matches the current state.
 */
package com.selsavex.zixun.widget.recycler;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.quavavo.meitu.R;

public class CommonLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.layout_common_load_more_view;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

}
