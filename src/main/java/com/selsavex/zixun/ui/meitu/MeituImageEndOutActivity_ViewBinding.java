/*
 * Binds the activity's back button, grid RecyclerView and refresh layout from a source view, and
 * sends back-button clicks to onViewClicked through a debouncing listener. unbind clears those
 * fields and the listener, and works only once per binding.
 */
package com.selsavex.zixun.ui.meitu;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import com.quavavo.meitu.R;

public class MeituImageEndOutActivity_ViewBinding implements Unbinder {
  public MeituImageEndOutActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  public View backView;

  public MeituImageEndOutActivity_ViewBinding(final MeituImageEndOutActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PullToRefreshLayoutCommon.class);
  }

  @Override
  public void unbind() {
    MeituImageEndOutActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
