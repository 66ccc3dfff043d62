/*
 * Binds StrategyFragment's recyclerView field to R.id.recycle_view in the inflated view. unbind
 * nulls that field again.
 */
package com.selsavex.zixun.ui.home.homepage.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class StrategyFragment_ViewBinding implements Unbinder {
  public StrategyFragment target;

  public StrategyFragment_ViewBinding(StrategyFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StrategyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind call throw IllegalStateException.
    this.target = null;

    target.recyclerView = null;
  }
}
