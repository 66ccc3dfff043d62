/*
 * Binds recycler_view from the source view into the target fragment's mRecyclerView; unbind clears
 * that field, and a second unbind throws because the target is already null.
 */
package com.selsavex.zixun.ui.userpreference.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class BasePreferChoosingFragment_ViewBinding implements Unbinder {
  public BasePreferChoosingFragment target;

  public BasePreferChoosingFragment_ViewBinding(BasePreferChoosingFragment target, View source) {
    this.target = target;

    // Fails at once if the view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BasePreferChoosingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
