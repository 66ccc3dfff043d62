/*
 * Attaches a ReservationCompanyItemView to its child views. The constructor looks up each required
 * id in source and assigns the cast view to the row's field; unbind nulls them all. Unbind is
 * allowed once, after construction.
 */
package com.selsavex.zixun.ui.home.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ReservationCompanyItemView_ViewBinding implements Unbinder {
  public ReservationCompanyItemView target;

  public ReservationCompanyItemView_ViewBinding(ReservationCompanyItemView target, View source) {
    this.target = target;

    // Throws if tv_company_name is missing or not a TextView, naming mTvCompanyName in the
    // message.
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvStatusIcon = Utils.findRequiredViewAsType(source, R.id.iv_status_icon, "field 'mIvStatusIcon'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    ReservationCompanyItemView target = this.target;
    // Checking and clearing target first makes a repeated unbind fail fast instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCompanyName = null;
    target.mTvTime = null;
    target.mIvStatusIcon = null;
    target.mTvStatus = null;
    target.mTagFlowLayout = null;
  }
}
