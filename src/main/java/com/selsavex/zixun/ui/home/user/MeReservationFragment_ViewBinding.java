/*
 * Connects a MeReservationFragment to its layout. The constructor finds each required view in
 * source by id, casts it and stores it in the matching public field of target; unbind sets every
 * one of those fields back to null. The constructor must run before unbind, and unbind may run
 * only once.
 */
package com.selsavex.zixun.ui.home.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class MeReservationFragment_ViewBinding implements Unbinder {
  public MeReservationFragment target;

  public MeReservationFragment_ViewBinding(MeReservationFragment target, View source) {
    this.target = target;

    // Throws if source has no iv_next view or that view is not an ImageView; the quoted text names
    // the field in the error.
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCallClienSerview = Utils.findRequiredViewAsType(source, R.id.tv_call_client_service, "field 'tvCallClienSerview'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeReservationFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNext = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvTime = null;
    target.tvCallClienSerview = null;
    target.recyclerView = null;
  }
}
