/*
 * Wires six views from the fragment's layout onto its fields when constructed and clears them
 * again in unbind, so the fragment must not touch those fields after unbinding. Each lookup goes
 * through ButterKnife's required-view check, which fails at bind time if the id is absent or the
 * view has another type.
 */
package com.selsavex.zixun.ui.meitu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import com.selsavex.zixun.widget.filter.BackEnableNavigationDrawer;
import com.selsavex.zixun.widget.filter.FilterCellLayout;
import com.quavavo.meitu.R;

public class BaseMeituFragment_ViewBinding implements Unbinder {

  /**
   * Holds the bound fragment until unbind nulls it, which makes a second unbind throw instead of
   * clearing fields twice.
   */
  public BaseMeituFragment target;

  public BaseMeituFragment_ViewBinding(BaseMeituFragment target, View source) {
    this.target = target;

    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'mLayout'", FilterCellLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PullToRefreshLayoutCommon.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The filter list comes from recycler_view1, separate from the main recycler_view bound just
    // above.
    target.mFilterRv = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mFilterRv'", RecyclerView.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", BackEnableNavigationDrawer.class);
  }

  @Override
  public void unbind() {
    BaseMeituFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mFilterRv = null;
    target.mDrawer = null;
  }
}
