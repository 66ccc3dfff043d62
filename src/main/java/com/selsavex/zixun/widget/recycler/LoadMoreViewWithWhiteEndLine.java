/*
 * Uses layout_load_more_view_white_end_line as the load-more footer; the adapter finds the
 * loading, fail and end views by the ids returned here and shows the one for the current state.
 */
package com.selsavex.zixun.widget.recycler;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.quavavo.meitu.R;

public class LoadMoreViewWithWhiteEndLine extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.layout_load_more_view_white_end_line;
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
