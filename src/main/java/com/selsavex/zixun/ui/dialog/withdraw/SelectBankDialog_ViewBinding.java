/*
 * Binds SelectBankDialog's one container field and clears it again on unbind. It sets up no click
 * listeners.
 */
package com.selsavex.zixun.ui.dialog.withdraw;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class SelectBankDialog_ViewBinding implements Unbinder {
  public SelectBankDialog target;

  public SelectBankDialog_ViewBinding(SelectBankDialog target, View source) {
    this.target = target;

    // A missing container id throws, naming mLayoutParent.
    target.mLayoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'mLayoutParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectBankDialog target = this.target;
    // A repeated unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutParent = null;
  }
}
