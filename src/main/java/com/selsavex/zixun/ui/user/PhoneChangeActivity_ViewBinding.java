/*
 * Binds PhoneChangeActivity's six step-indicator TextViews and routes back-button clicks to
 * onViewClicked through a debounced listener, and unbind reverses this. Each lookup is a required
 * one, so the layout must contain every one of these ids. unbind nulls the six fields, detaches
 * the listener held in backBtnView and throws if it is called a second time.
 */
package com.selsavex.zixun.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class PhoneChangeActivity_ViewBinding implements Unbinder {
  public PhoneChangeActivity target;

  /**
   * Only the back button is held, since it is the only view given a listener.
   */
  public View backBtnView;

  public PhoneChangeActivity_ViewBinding(PhoneChangeActivity target, View source) {
    this.target = target;

    View view;
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_setp1, "field 'tvStep1'", TextView.class);
    target.tvStep1Txt = Utils.findRequiredViewAsType(source, R.id.tv_sep1_txt, "field 'tvStep1Txt'", TextView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_setp2, "field 'tvStep2'", TextView.class);
    target.tvStep2Txt = Utils.findRequiredViewAsType(source, R.id.tv_sep2_txt, "field 'tvStep2Txt'", TextView.class);
    target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_setp3, "field 'tvStep3'", TextView.class);
    target.tvStep3Txt = Utils.findRequiredViewAsType(source, R.id.tv_sep3_txt, "field 'tvStep3Txt'", TextView.class);
    // No field receives this view; it is looked up only so the click handler can be attached.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStep1 = null;
    target.tvStep1Txt = null;
    target.tvStep2 = null;
    target.tvStep2Txt = null;
    target.tvStep3 = null;
    target.tvStep3Txt = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
