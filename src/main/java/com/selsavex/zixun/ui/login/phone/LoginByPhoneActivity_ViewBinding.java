/*
 * Connects LoginByPhoneActivity to its layout. The constructor finds each required view under the
 * source view, stores it in the activity's fields and attaches click listeners that call the
 * matching activity methods. Each clickable view is also kept in a field of its own so unbind can
 * detach its listener later. unbind undoes this work once by nulling the activity fields and the
 * listener references, and a second call throws.
 */
package com.selsavex.zixun.ui.login.phone;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class LoginByPhoneActivity_ViewBinding implements Unbinder {
  public LoginByPhoneActivity target;

  public View viewGetVerificationCode;

  public View viewLogin;

  public View viewClearPhoneNumber;

  public View viewToolbarSkip;

  public View viewLoginByAccount;

  public View viewLoginByQq;

  public View viewLoginByWechat;

  /**
   * findRequiredView fails with the given description when an id is missing, so a layout that
   * lacks any of these views breaks here at binding time rather than at first use. castView checks
   * the view's type.
   */
  public LoginByPhoneActivity_ViewBinding(final LoginByPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    // One lookup serves both the field and the click handler for this id.
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode' and method 'clickGetVerificationCode'");
    target.mTvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode'", TextView.class);
    viewGetVerificationCode = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, so a burst of rapid
    // taps reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetVerificationCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'clickLogin'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber' and method 'clickClearPhoneNumber'");
    target.mIvClearPhoneNumber = Utils.castView(view, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber'", ImageView.class);
    viewClearPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearPhoneNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_skip, "field 'mTvToolbarSkip' and method 'clickSkip'");
    target.mTvToolbarSkip = Utils.castView(view, R.id.tv_toolbar_skip, "field 'mTvToolbarSkip'", TextView.class);
    viewToolbarSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSkip();
      }
    });
    target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'mCbCheck'", CheckBox.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    // The three alternative-login entries are click-only: no activity field holds them, and only
    // this binding keeps a reference.
    view = Utils.findRequiredView(source, R.id.tv_login_by_account, "method 'clickLoginByAccount'");
    viewLoginByAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginByAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_by_qq, "method 'clickLoginByQQ'");
    viewLoginByQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginByQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_by_wechat, "method 'clickLoginByWeChat'");
    viewLoginByWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginByWeChat();
      }
    });
  }

  @Override
  public void unbind() {
    LoginByPhoneActivity target = this.target;
    // target doubles as the bound flag. It is cleared first, so a repeated unbind fails here
    // instead of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNumber = null;
    target.mEtVerificationCode = null;
    target.mTvGetVerificationCode = null;
    target.mBtnLogin = null;
    target.mIvClearPhoneNumber = null;
    target.mTvToolbarSkip = null;
    target.mCbCheck = null;
    target.tvPolicy = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // these handlers.
    viewGetVerificationCode.setOnClickListener(null);
    viewGetVerificationCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewClearPhoneNumber.setOnClickListener(null);
    viewClearPhoneNumber = null;
    viewToolbarSkip.setOnClickListener(null);
    viewToolbarSkip = null;
    viewLoginByAccount.setOnClickListener(null);
    viewLoginByAccount = null;
    viewLoginByQq.setOnClickListener(null);
    viewLoginByQq = null;
    viewLoginByWechat.setOnClickListener(null);
    viewLoginByWechat = null;
  }
}
