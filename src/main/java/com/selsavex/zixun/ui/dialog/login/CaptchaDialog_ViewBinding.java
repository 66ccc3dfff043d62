/*
 * Connects CaptchaDialog's view fields and click handlers to the inflated layout. The constructor
 * looks up each required id, assigns the fields, and wraps the captcha image and submit taps in
 * debouncing listeners. unbind later nulls the fields and removes those listeners.
 */
package com.selsavex.zixun.ui.dialog.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.VerifyCodeView;
import com.quavavo.meitu.R;

public class CaptchaDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  public CaptchaDialog target;

  /**
   * Kept only so unbind can detach the listener from the image.
   */
  public View viewIvCaptcha;

  public View viewBtnSubmit;

  public CaptchaDialog_ViewBinding(final CaptchaDialog target, View source) {
    this.target = target;

    View view;
    // A missing id throws, and the message names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_captcha, "field 'mIvCaptcha' and method 'clickRefresh'");
    // The same image view serves as the field and as the refresh tap target.
    target.mIvCaptcha = Utils.castView(view, R.id.iv_captcha, "field 'mIvCaptcha'", ImageView.class);
    viewIvCaptcha = view;
    // The debouncing listener suppresses rapid repeat taps before it calls into the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRefresh();
      }
    });
    target.mVerifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'mVerifyCodeView'", VerifyCodeView.class);
    target.mTvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'mTvErrorMsg'", TextView.class);
    // The submit button is not stored on the dialog, only here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'clickSubmit'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    CaptchaDialog target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCaptcha = null;
    target.mVerifyCodeView = null;
    target.mTvErrorMsg = null;

    // Removing the listeners stops the views from calling back into the released dialog.
    viewIvCaptcha.setOnClickListener(null);
    viewIvCaptcha = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
