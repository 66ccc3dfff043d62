/*
 * Wires MobileBindingActivity's four annotated view fields and its two click handlers to views
 * found under the given root, and undoes this in unbind. The constructor fills the target's fields
 * and, through debounced listeners, routes send-button clicks to sendCaptcha and bottom-button
 * clicks to bind.
 */
package com.selsavex.zixun.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class MobileBindingActivity_ViewBinding implements Unbinder {
  public MobileBindingActivity target;

  /**
   * Kept so unbind can detach the click listeners after the target's own fields are nulled.
   */
  public View sendBtnView;
  public View bindBtnView;

  public MobileBindingActivity_ViewBinding(MobileBindingActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.edit_text1, "field 'mPhoneEt'", EditText.class);
    target.mCaptchaEt = Utils.findRequiredViewAsType(source, R.id.edit_text2, "field 'mCaptchaEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'mSendBtn' and method 'sendCaptcha'");
    target.mSendBtn = Utils.castView(view, R.id.right_btn, "field 'mSendBtn'", TextView.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCaptcha();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'mBindBtn' and method 'bind'");
    target.mBindBtn = Utils.castView(view, R.id.bottom_btn, "field 'mBindBtn'", TextView.class);
    bindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind();
      }
    });
  }

  @Override
  public void unbind() {
    MobileBindingActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mCaptchaEt = null;
    target.mSendBtn = null;
    target.mBindBtn = null;

    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    bindBtnView.setOnClickListener(null);
    bindBtnView = null;
  }
}
