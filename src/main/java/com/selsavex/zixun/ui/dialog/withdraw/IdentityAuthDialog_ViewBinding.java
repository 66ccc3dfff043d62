/*
 * Routes IdentityAuthDialog's auth and close taps through debouncing listeners. The dialog has no
 * bound fields, so unbind only clears the target and detaches the two listeners.
 */
package com.selsavex.zixun.ui.dialog.withdraw;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class IdentityAuthDialog_ViewBinding implements Unbinder {
  public IdentityAuthDialog target;

  /**
   * Kept only so unbind can remove its listener.
   */
  public View viewTvAuth;

  public View viewLayoutClose;

  public IdentityAuthDialog_ViewBinding(final IdentityAuthDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_auth, "method 'clickAuth'");
    viewTvAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_close, "method 'clickClose'");
    viewLayoutClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears the field directly, because there are no dialog fields to null afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners stops late taps from reaching the released dialog.
    viewTvAuth.setOnClickListener(null);
    viewTvAuth = null;
    viewLayoutClose.setOnClickListener(null);
    viewLayoutClose = null;
  }
}
