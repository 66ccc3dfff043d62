/*
 * Looks up the fragment's refresh layout and recycler view in its root view, assigns them, and
 * nulls both on unbind. It extends no parent binding, so it clears every view it set itself.
 */
package com.selsavex.zixun.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import com.quavavo.meitu.R;

public class BaseRefreshListFragment_ViewBinding implements Unbinder {
  public BaseRefreshListFragment target;

  public BaseRefreshListFragment_ViewBinding(BaseRefreshListFragment target, View source) {
    this.target = target;

    // A lookup throws when the id is absent or the view has another type, so a bad layout fails at
    // bind time, not on first use.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PullToRefreshLayoutCommon.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseRefreshListFragment target = this.target;
    // A repeated unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
