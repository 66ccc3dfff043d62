/*
 * Binds a ZxSearchActivity to its layout. The constructor puts et_search and recycle_view into the
 * activity's fields and routes tv_cancel clicks to onCancelClicked; unbind clears the fields and
 * removes that listener. Unbind may run only once, after construction.
 */
package com.selsavex.zixun.ui.home.zx;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.wxapi.ClearEditText;
import com.quavavo.meitu.R;

public class ZxSearchActivity_ViewBinding implements Unbinder {
  public ZxSearchActivity target;

  public View cancelView;

  public ZxSearchActivity_ViewBinding(final ZxSearchActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editText'", ClearEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClicked'");
    // cancelView is kept so unbind can remove the click listener.
    cancelView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling
    // onCancelClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ZxSearchActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.recyclerView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
