/*
 * Binds BindBankCardDialog's four text fields and routes its close and bind taps. Each tap goes
 * through a debouncing listener. unbind clears the fields and listeners once; a second call
 * throws.
 */
package com.selsavex.zixun.ui.dialog.withdraw;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class BindBankCardDialog_ViewBinding implements Unbinder {
  public BindBankCardDialog target;

  public View viewLayoutClose;

  public View viewTvBind;

  public BindBankCardDialog_ViewBinding(final BindBankCardDialog target, View source) {
    this.target = target;

    View view;
    // All four fields are required; a missing id throws with the field name in the message.
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtBankCardNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_card_number, "field 'mEtBankCardNumber'", EditText.class);
    target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", EditText.class);
    target.mEtBranchBankName = Utils.findRequiredViewAsType(source, R.id.et_branch_bank_name, "field 'mEtBranchBankName'", EditText.class);
    // The close area is only stored here, so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.layout_close, "method 'clickClose'");
    viewLayoutClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    // The view is reused for the bind tap target, after the close view has been saved in its own
    // field.
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'clickBind'");
    viewTvBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBind();
      }
    });
  }

  @Override
  public void unbind() {
    BindBankCardDialog target = this.target;
    // A null target means unbind already ran, so the call throws instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields drops its references to the layout's views.
    target.mEtUserName = null;
    target.mEtBankCardNumber = null;
    target.mEtBankName = null;
    target.mEtBranchBankName = null;

    // Both listeners are removed so the views no longer call into the dialog.
    viewLayoutClose.setOnClickListener(null);
    viewLayoutClose = null;
    viewTvBind.setOnClickListener(null);
    viewTvBind = null;
  }
}
