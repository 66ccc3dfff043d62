/*
 * Abstract base for list screens that show a pull-to-refresh RecyclerView together with loading,
 * error, empty and reminder views. The views are filled in by the binding from the @BindView
 * fields, and setupRecyclerView needs them in place. It gives the list a vertical linear layout
 * and a top-item scroll listener, and it wires the error view's retry callback to this fragment.
 * The hasMore and errorShown flags carry paging and error-display state, and the title-bar actions
 * do nothing here.
 */
package com.selsavex.zixun.ui.home.parent;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import com.selsavex.zixun.BaseListFragment;
import com.selsavex.zixun.BasePresenter;
import com.selsavex.zixun.PullToRefreshLayout;
import com.selsavex.zixun.TitleBarActions;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.selsavex.zixun.widget.recycler.RecyclerLoadingScrollListener;
import com.selsavex.zixun.widget.recycler.TopItemStateScrollListener;
import com.quavavo.meitu.R;

public abstract class PullRefreshRecyclerViewFragment<P extends BasePresenter> extends BaseListFragment<P> implements TitleBarActions, RecyclerLoadingScrollListener.OnLoadItems, JiaNetWorkErrorView.OnRefreshClickListener {

    /**
     * Returned by hasMoreItems. It starts as true, so the list is treated as having more items
     * until a subclass sets it to false.
     */
    public boolean hasMore = true;

    @BindView(R.id.refresh_layout)
    public PullToRefreshLayoutCommon mRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.reminder_text)
    public TextView mReminderText;
    @BindView(R.id.loading_view)
    public JiaLoadingView mLoadingView;
    @BindView(R.id.error_view)
    public JiaNetWorkErrorView mErrorView;
    @BindView(R.id.empty_view)
    public View mEmptyView;
    public P presenter;
    /**
     * Once this flag is true, showErrorView does nothing while it stays true.
     */
    public boolean errorShown = false;
    public TopItemStateScrollListener topItemStateScrollListener;
    public Runnable reminderRunnable;

    public PullRefreshRecyclerViewFragment() {
    }

    @Override
    public boolean hasMoreItems() {
        return hasMore;
    }

    public void showErrorView() {
        // The null checks skip the change when the views are not bound, for example after the
        // binding's unbind has cleared them.
        if (!errorShown && mErrorView != null && mLoadingView != null) {
            mErrorView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
            errorShown = true;
        }
    }

    @Override
    public void cancelPendingReminder() {
        super.cancelPendingReminder();
        if (reminderRunnable != null && mReminderText != null) {
            // Removes any pending post of the reminder runnable from the text view's queue, so a
            // scheduled reminder does not run later.
            mReminderText.removeCallbacks(reminderRunnable);
        }
    }

    public void showLoadingView() {
        // Requires mLoadingView to be bound, because this method has no null check.
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        topItemStateScrollListener = new TopItemStateScrollListener(this);
        // The listener gets this fragment as its callback and a threshold of 5. Up to 10
        // off-screen item views are cached so they can be reused without rebinding.
        topItemStateScrollListener.setThresholdCount(5);
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.addOnScrollListener(topItemStateScrollListener);
        mErrorView.setOnRefreshClickListener(this);
    }

    @Override
    public View getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public PullToRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    public void hideLoadingAndErrorViews() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void upload() {

    }

    @Override
    public void sign() {

    }

    @Override
    public void goBack() {

    }

    @Override
    public void collects() {

    }

    @Override
    public void logout() {

    }
}
