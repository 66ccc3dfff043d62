/*
 * Connects the views of the account-login layout to a LoginByAccountActivity. The constructor
 * finds each view by id in source, assigns the typed views to the activity's public fields, and
 * attaches click listeners that call the activity's click methods. It keeps its own reference to
 * each clickable view so that unbind can later remove those listeners. unbind nulls the activity
 * fields, detaches every listener and clears target, so it can succeed only once per binding.
 */
package com.selsavex.zixun.ui.login.account;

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

public class LoginByAccountActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value marks a binding that has already
     * been unbound.
     */
    public LoginByAccountActivity target;

    /**
     * Each view field below exists only so that unbind can detach its listener; it is filled when
     * the listener is attached.
     */
    public View viewClearAccount;

    public View viewClearPwd;

    public View viewPwdShowHide;

    public View viewLogin;

    public View viewToolbarSkip;

    /**
     * The views from here on have only a click method and no matching field on the activity, so
     * this binding holds the only reference to them.
     */
    public View viewForgetPwd;

    public View viewRegister;

    public View viewLoginByPhone;

    public View viewLoginByQq;

    public View viewLoginByWechat;

    /**
     * Every lookup is required: a missing id or a wrong view type throws at bind time, and the
     * description string names the field or method involved.
     */
    public LoginByAccountActivity_ViewBinding(final LoginByAccountActivity target, View source) {
        this.target = target;

        View view;
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
        // This view serves both a field and a click method, so it is found once, then cast to its
        // type and wired.
        view = Utils.findRequiredView(source, R.id.iv_clear_account, "field 'mIvClearAccount' and method 'clickClearAccount'");
        target.mIvClearAccount = Utils.castView(view, R.id.iv_clear_account, "field 'mIvClearAccount'", ImageView.class);
        viewClearAccount = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap
        // reaches clickClearAccount only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickClearAccount();
            }
        });
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_pwd, "field 'mIvClearPwd' and method 'clickClearPwd'");
        target.mIvClearPwd = Utils.castView(view, R.id.iv_clear_pwd, "field 'mIvClearPwd'", ImageView.class);
        viewClearPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickClearPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pwd_show_hide, "field 'mIvPwdShowHide' and method 'clickPwdShowHide'");
        target.mIvPwdShowHide = Utils.castView(view, R.id.iv_pwd_show_hide, "field 'mIvPwdShowHide'", ImageView.class);
        viewPwdShowHide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPwdShowHide();
            }
        });
        // Debouncing matters most here, because a double tap on the login button would otherwise
        // reach clickLogin twice.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'clickLogin'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLogin();
            }
        });
        // The checkbox and the policy text are bound as fields only; no click listeners are
        // attached to them here.
        target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'mCbCheck'", CheckBox.class);
        target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_toolbar_skip, "field 'mTvToolbarSkip' and method 'clickSkip'");
        target.mTvToolbarSkip = Utils.castView(view, R.id.tv_toolbar_skip, "field 'mTvToolbarSkip'", TextView.class);
        viewToolbarSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSkip();
            }
        });
        // Only the click method is bound for this view, so nothing is written to the activity.
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'clickForgetPwd'");
        viewForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickForgetPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'clickRegister'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRegister();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_by_phone, "method 'clickByphone'");
        viewLoginByPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickByphone();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_by_qq, "method 'clickLoginByQQ'");
        viewLoginByQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLoginByQQ();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_by_wechat, "method 'clickLoginByWeChat'");
        viewLoginByWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLoginByWeChat();
            }
        });
    }

    @Override
    public void unbind() {
        LoginByAccountActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before any field is touched, so the binding counts as unbound from
        // this point on.
        this.target = null;

        // Nulling the activity fields means any later use of these views in the activity fails
        // fast with a NullPointerException.
        target.mEtAccount = null;
        target.mIvClearAccount = null;
        target.mEtPwd = null;
        target.mIvClearPwd = null;
        target.mIvPwdShowHide = null;
        target.mBtnLogin = null;
        target.mCbCheck = null;
        target.tvPolicy = null;
        target.mTvToolbarSkip = null;

        // Listeners are removed because each one is an anonymous class that holds the activity
        // through target; removing them lets the views release the activity.
        viewClearAccount.setOnClickListener(null);
        viewClearAccount = null;
        viewClearPwd.setOnClickListener(null);
        viewClearPwd = null;
        viewPwdShowHide.setOnClickListener(null);
        viewPwdShowHide = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewToolbarSkip.setOnClickListener(null);
        viewToolbarSkip = null;
        viewForgetPwd.setOnClickListener(null);
        viewForgetPwd = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewLoginByPhone.setOnClickListener(null);
        viewLoginByPhone = null;
        viewLoginByQq.setOnClickListener(null);
        viewLoginByQq = null;
        viewLoginByWechat.setOnClickListener(null);
        viewLoginByWechat = null;
    }
}
