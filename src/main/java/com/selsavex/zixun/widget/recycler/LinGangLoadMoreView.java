/*
 * Load-more footer that can also show a summary line with a count and an update time in
 * tv_bow_info. setCountNTime only stores the values, which appear the next time the adapter binds
 * the footer through convert.
 */
package com.selsavex.zixun.widget.recycler;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.quavavo.meitu.R;

public class LinGangLoadMoreView extends LoadMoreView {
    /**
     * count and time are inserted as given; a null value prints as "null" through String.format.
     */
    private String count;
    private String time;
    private boolean show;

    @Override
    public void convert(BaseViewHolder holder) {
        // The base binding runs first, so the loading, fail and end views still switch by state
        // before the summary line is set.
        super.convert(holder);
        if (show) {
            TextView viewCount = holder.getView(R.id.tv_bow_info);
            viewCount.setVisibility(View.VISIBLE);
            // The template places count first and time second.
            viewCount.setText(String.format("共%s张图，更新于%s", count, time));
        } else {
            // GONE rather than INVISIBLE, so the hidden line takes no space in the footer.
            holder.getView(R.id.tv_bow_info).setVisibility(View.GONE);
        }

    }

    public void setCountNTime(boolean show, String count, String time) {
        this.show = show;
        this.count = count;
        this.time = time;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_lingang_load_more_view;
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
