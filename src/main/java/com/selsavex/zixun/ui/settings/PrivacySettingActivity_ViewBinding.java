/*
 * Wires PrivacySettingActivity's click container to its back method through a debouncing listener,
 * which drops rapid repeat taps, and removes that listener on unbind. The activity has no bound
 * fields, so unbind only clears the listener and the saved view. Calling unbind twice throws
 * because the target is already null.
 */
package com.selsavex.zixun.ui.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public final class PrivacySettingActivity_ViewBinding implements Unbinder {
  public PrivacySettingActivity target;

  public View clickContainerView;

  public PrivacySettingActivity_ViewBinding(final PrivacySettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.click_container, "method 'back'");
    clickContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    PrivacySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    clickContainerView.setOnClickListener(null);
    clickContainerView = null;
  }
}
