/*
 * A list fragment with a pull-to-refresh layout, a RecyclerView and an image button that jumps
 * back to the top of the list. The three view fields are filled, and the click is wired, by
 * HomePageFragment_ViewBinding.
 */
package com.selsavex.zixun.ui.home.homepage.fragment;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.zixun.BaseListFragment;
import com.selsavex.zixun.BaseView2;
import com.selsavex.zixun.PullToRefreshLayout;
import com.quavavo.meitu.R;

public class HomePageFragment extends BaseListFragment<Object>
        implements BaseView2, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.pull_to_refresh_view)
    public PullToRefreshLayout pullToRefreshLayout;

    @BindView(R.id.image_view1)
    public ImageView fabView;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * scrollToPosition(0) jumps to the first item without a smooth scroll.
     */
    @OnClick(R.id.image_view1)
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

}
