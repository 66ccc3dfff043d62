/*
 * Connects FreeReservationFragment's annotated fields and click methods to views found in the
 * inflated layout, and undoes that on unbind. The constructor fills each view field and wires the
 * bottom button to doReserve and the container to toChooseCity. The two clickable views are kept
 * so that unbind can detach their listeners.
 */
package com.selsavex.zixun.ui.reservation.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class FreeReservationFragment_ViewBinding implements Unbinder {
  public FreeReservationFragment target;

  public View bottomBtnView;

  public View containerView;

  public FreeReservationFragment_ViewBinding(final FreeReservationFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has the wrong type, using the quoted
    // description in the message.
    target.mReminderTv = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mReminderTv'", TextView.class);
    target.mRegionRowTv = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'mRegionRowTv'", TextView.class);
    target.mMobileRowTv = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'mMobileRowTv'", TextView.class);
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city_text, "field 'mCityTv'", TextView.class);
    target.mVerifyPrompt = Utils.findRequiredViewAsType(source, R.id.prompt_text, "field 'mVerifyPrompt'", TextView.class);
    target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mMobileEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bottom_btn, "method 'doReserve'");
    bottomBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not start two
    // reservation requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doReserve();
      }
    });
    view = Utils.findRequiredView(source, R.id.container, "method 'toChooseCity'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseCity();
      }
    });
  }

  @Override
  public void unbind() {
    FreeReservationFragment target = this.target;
    // Bindings can be cleared only once; a second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the views after unbinding.
    target.mReminderTv = null;
    target.mRegionRowTv = null;
    target.mMobileRowTv = null;
    target.mCityTv = null;
    target.mVerifyPrompt = null;
    target.mMobileEt = null;

    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
