/*
 * Binds ReserveSuccessFragment's text view and routes the bottom button through a debouncing
 * listener to drawLottery. unbind reverses this once, clearing the field, the listener and the
 * saved button view.
 */
package com.selsavex.zixun.ui.reservation.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class ReserveSuccessFragment_ViewBinding implements Unbinder {
  public ReserveSuccessFragment target;

  public View bottomBtnView;

  public ReserveSuccessFragment_ViewBinding(final ReserveSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mTextView'", TextView.class);
    // The button view is kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.bottom_btn, "method 'drawLottery'");
    bottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.drawLottery();
      }
    });
  }

  @Override
  public void unbind() {
    ReserveSuccessFragment target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;

    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
  }
}
