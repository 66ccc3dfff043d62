/*
 * Binds a ReservationDetailItemVisitView: the constructor copies the three required text views
 * from source into its fields, and unbind clears them. Unbind may run only once.
 */
package com.selsavex.zixun.ui.home.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class ReservationDetailItemVisitView_ViewBinding implements Unbinder {
  public ReservationDetailItemVisitView target;

  public ReservationDetailItemVisitView_ViewBinding(ReservationDetailItemVisitView target,
      View source) {
    this.target = target;

    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvCallClientService = Utils.findRequiredViewAsType(source, R.id.tv_call_client_service, "field 'mTvCallClientService'", TextView.class);
  }

  @Override
  public void unbind() {
    ReservationDetailItemVisitView target = this.target;
    // Throws on a second unbind because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddress = null;
    target.mTvRemark = null;
    target.mTvCallClientService = null;
  }
}
