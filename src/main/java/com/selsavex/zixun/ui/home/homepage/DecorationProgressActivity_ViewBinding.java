/*
 * Binds the single required recycler view onto the decoration progress activity and clears it on
 * unbind. A second unbind throws, because the first one clears target.
 */
package com.selsavex.zixun.ui.home.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class DecorationProgressActivity_ViewBinding implements Unbinder {
  public DecorationProgressActivity target;

  public DecorationProgressActivity_ViewBinding(DecorationProgressActivity target, View source) {
    this.target = target;

    // The lookup is required, so a layout without recycler_view fails here instead of leaving the
    // field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DecorationProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
