/*
 * Base fragment for a pull-to-refresh list: it declares the refresh layout and recycler view that
 * its binding fills, and leaves item type T and all behavior to subclasses.
 */
package com.selsavex.zixun.ui.base;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.BasePresenter;
import com.quavavo.meitu.R;

/**
 * 基础刷新列表
 *
 */
public abstract class BaseRefreshListFragment<T, P extends BasePresenter> extends BaseMvpFragment<P> {

    @BindView(R.id.refresh_layout)
    public PullToRefreshLayoutCommon mRefreshLayout;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
}
