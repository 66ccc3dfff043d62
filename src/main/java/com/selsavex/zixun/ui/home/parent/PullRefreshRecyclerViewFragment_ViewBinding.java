/*
 * Fills the fragment's bound view fields from its root view and clears them on unbind. Each id
 * matches a @BindView field of PullRefreshRecyclerViewFragment, so a change to those fields needs
 * a matching change here. After unbind, the fragment's null-checked helpers skip their work.
 */
package com.selsavex.zixun.ui.home.parent;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.meitu.R;

public class PullRefreshRecyclerViewFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws IllegalStateException.
     */
    public PullRefreshRecyclerViewFragment target;

    public PullRefreshRecyclerViewFragment_ViewBinding(PullRefreshRecyclerViewFragment target, View source) {
        this.target = target;

        // Each lookup except the empty view's also checks the view's class. Any lookup throws,
        // naming the field, if its id is missing.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PullToRefreshLayoutCommon.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mReminderText = Utils.findRequiredViewAsType(source, R.id.reminder_text, "field 'mReminderText'", TextView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", JiaNetWorkErrorView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    }

    @Override
    public void unbind() {
        PullRefreshRecyclerViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding counts as used once the check above
        // has passed.
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mReminderText = null;
        target.mLoadingView = null;
        target.mErrorView = null;
        target.mEmptyView = null;
    }
}
