/*
 * Binds WithdrawFailedDialog's title and routes the close icon and earn-coin taps through
 * debouncing listeners. unbind clears the title field and both listeners once.
 */
package com.selsavex.zixun.ui.dialog.withdraw;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class WithdrawFailedDialog_ViewBinding implements Unbinder {
  public WithdrawFailedDialog target;

  public View viewIconClose;

  public View viewTvEarnCoin;

  public WithdrawFailedDialog_ViewBinding(final WithdrawFailedDialog target, View source) {
    this.target = target;

    View view;
    // A required view; a missing id throws and names mTvTitle.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The close icon is not a dialog field, so it is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.icon_close, "method 'close'");
    viewIconClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    // Reuses the local view variable for the second tap target after the first was stored.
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
    WithdrawFailedDialog target = this.target;
    // A null target means bindings were already cleared, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    // Both listeners are detached so the views stop calling the dialog.
    viewIconClose.setOnClickListener(null);
    viewIconClose = null;
    viewTvEarnCoin.setOnClickListener(null);
    viewTvEarnCoin = null;
  }
}
