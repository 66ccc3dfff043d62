/*
 * Binds a MessageActivity's views from a root view and sends two views' clicks to its onClick. The
 * constructor fills the target's fields and unbind clears them, so one binding can be unbound only
 * once.
 */
package com.selsavex.zixun.ui.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class MessageActivity_ViewBinding implements Unbinder {
  public MessageActivity target;

  public View viewIconClose;

  public View viewTvOpenPush;

  /**
   * Each lookup throws if its id is missing under source, and the quoted text names the field or
   * method in that error, so the layout must hold all four ids.
   */
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mClOpenPush = Utils.findRequiredView(source, R.id.cl_open_push, "field 'mClOpenPush'");
    view = Utils.findRequiredView(source, R.id.icon_close, "method 'onClick'");
    // Kept so unbind can detach this listener later.
    viewIconClose = view;
    // The debouncing listener makes a quick double tap call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_push, "method 'onClick'");
    viewTvOpenPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws rather than clearing twice; target is nulled first so that this check
    // holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mClOpenPush = null;

    viewIconClose.setOnClickListener(null);
    viewIconClose = null;
    viewTvOpenPush.setOnClickListener(null);
    viewTvOpenPush = null;
  }
}
