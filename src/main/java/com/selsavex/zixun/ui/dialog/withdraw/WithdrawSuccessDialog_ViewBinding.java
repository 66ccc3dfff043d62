/*
 * Routes WithdrawSuccessDialog's close and earn-coin taps through debouncing listeners. With no
 * bound fields, unbind only clears the target and the two listeners.
 */
package com.selsavex.zixun.ui.dialog.withdraw;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class WithdrawSuccessDialog_ViewBinding implements Unbinder {
  public WithdrawSuccessDialog target;

  public View viewLayoutClose;

  public View viewTvEarnCoin;

  public WithdrawSuccessDialog_ViewBinding(final WithdrawSuccessDialog target, View source) {
    this.target = target;

    View view;
    // A missing id throws, naming the method that needed the view.
    view = Utils.findRequiredView(source, R.id.layout_close, "method 'clickClose'");
    viewLayoutClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_earn_coin, "method 'clickEarnCoin'");
    viewTvEarnCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEarnCoin();
      }
    });
  }

  @Override
  public void unbind() {
    // Checks and clears the field directly, because there are no dialog fields to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners prevents taps from reaching the released dialog.
    viewLayoutClose.setOnClickListener(null);
    viewLayoutClose = null;
    viewTvEarnCoin.setOnClickListener(null);
    viewTvEarnCoin = null;
  }
}
