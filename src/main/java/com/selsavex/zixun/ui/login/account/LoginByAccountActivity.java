/*
 * Shows an account-and-password login screen, passes typed text and button taps to a
 * LoginByAccountPresenter, and exposes LoginByAccountView callbacks that enable the login button,
 * show the clear icons, switch password masking, set the result and close the screen. The text
 * watchers added in initData reach the presenter created in initViews, so they rely on initViews
 * having run first. Click handling comes from the @OnClick methods, which the companion binding
 * class attaches to the views. An account login is passed on only while the agreement checkbox is
 * ticked; otherwise a hint toast is shown.
 */
package com.selsavex.zixun.ui.login.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.BasePresenter;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.EmptyPlaceholder;
import com.selsavex.zixun.KeyboardUtils;
import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.LoginByAccountPresenter;
import com.selsavex.zixun.LoginByAccountView;
import com.selsavex.zixun.RepositoryProvider;
import com.selsavex.zixun.SpannableTextBuilder;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.meitu.R;

public class LoginByAccountActivity extends BaseActivity<LoginByAccountPresenter> implements LoginByAccountView {
    @BindView(R.id.et_account)
    public EditText mEtAccount;
    @BindView(R.id.iv_clear_account)
    public ImageView mIvClearAccount;
    @BindView(R.id.et_pwd)
    public EditText mEtPwd;
    @BindView(R.id.iv_clear_pwd)
    public ImageView mIvClearPwd;
    @BindView(R.id.iv_pwd_show_hide)
    public ImageView mIvPwdShowHide;
    @BindView(R.id.btn_login)
    public Button mBtnLogin;
    @BindView(R.id.cb_check)
    public CheckBox mCbCheck;

    @BindView(R.id.tv_policy)
    public TextView tvPolicy;
    @BindView(R.id.tv_toolbar_skip)
    public TextView mTvToolbarSkip;

    /**
     * Stores isFromLaunch under the same extra key that initViews reads back; when context is an
     * Activity, the popup enter and exit animations are also applied on that activity.
     */
    public static Intent newIntent(Context context, boolean isFromLaunch) {
        Intent intent = new Intent(context, LoginByAccountActivity.class);
        intent.putExtra("intent.extra.IS_FROM_LAUNCH", isFromLaunch);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.popup_enter, R.anim.popup_out);
        }
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_account;
    }

    @Override
    public String getPageName() {
        return "page_account_login";
    }

    @Override
    public void initViews() {
        presenter = new LoginByAccountPresenter(RepositoryProvider.provideRepository(), this);

        // Defaults to false, so an intent built without newIntent gets the close label rather than
        // the skip label.
        boolean isFromLaunch = getIntent().getBooleanExtra("intent.extra.IS_FROM_LAUNCH", false);

        presenter.start();
        // The toolbar view and its clickSkip handler are the same in both cases; only the label
        // text differs.
        if (isFromLaunch) {
            mTvToolbarSkip.setText(R.string.skip);
        } else {
            mTvToolbarSkip.setText(R.string.close);
        }
    }

    @Override
    public void onEvent(Object event) {
        // Only EmptyPlaceholder events reach the presenter; any other event type is ignored here.
        if (event instanceof EmptyPlaceholder) {
            presenter.handleEvent();
        }
    }

    /**
     * Flipping the current state lets a tap on the opening policy phrase act like a tap on the
     * checkbox itself.
     */
    private void toggleAgreeCheck(View v) {
        mCbCheck.setChecked(!mCbCheck.isChecked());
    }

    private void openUserAgreement(View v) {
        getContext();
        LinkRouter.open(this, "https://m.sample.example/page/app/user_agreement.html");
    }

    private void openPrivacyPolicy(View v) {
        getContext();
        LinkRouter.open(this, "https://m.sample.example/page/app/secret.html");
    }

    @Override
    public void initData() {
        int color = ColorUtils.getColor(this, R.color.color_121529);
        // The policy line is built segment by segment: the opening phrase is paired with
        // toggleAgreeCheck (passed false), each bracket and title gets the color, and the two
        // titles are paired with openUserAgreement and openPrivacyPolicy (passed true).
        SpannableTextBuilder.Builder builder = SpannableTextBuilder.of("已阅读并同意");
        builder.setOnClick(this::toggleAgreeCheck, false);
        builder.append("《");
        builder.setColor(color);
        builder.append("示例用户协议");
        builder.setColor(color);
        builder.setOnClick(this::openUserAgreement, true);
        builder.append("》");
        builder.setColor(color);
        builder.append("和");
        builder.append("《");
        builder.setColor(color);
        builder.append("隐私政策");
        builder.setColor(color);
        builder.setOnClick(this::openPrivacyPolicy, true);
        builder.append("》");
        builder.setColor(color);
        // Called once all segments have been appended and styled.
        builder.applyTo(tvPolicy);

        // Only onTextChanged does work; the presenter receives the whole current text s, not just
        // the changed range.
        mEtAccount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((LoginByAccountPresenter) presenterForAccount(LoginByAccountActivity.this)).onAccountTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same pattern as the account field, routed to onPwdTextChanged.
        mEtPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((LoginByAccountPresenter) presenterForPwd(LoginByAccountActivity.this)).onPwdTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setLoginButtonEnabled(boolean enabled) {
        mBtnLogin.setEnabled(enabled);
    }

    @Override
    public void setClearAccountVisible(boolean visible) {
        mIvClearAccount.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * True shows plain text and sets the hide icon, false masks the text and sets the show icon,
     * so the icon always offers the opposite of the current state.
     */
    @Override
    public void setPwdVisible(boolean visible) {
        if (visible) {
            mIvPwdShowHide.setBackgroundResource(R.drawable.login_pwd_hide);
            mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mIvPwdShowHide.setBackgroundResource(R.drawable.login_pwd_show);
            mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void setClearPwdVisible(boolean visible) {
        mIvClearPwd.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * setText("") fires the account TextWatcher, so the presenter receives the empty text just as
     * if the user had deleted it.
     */
    @OnClick(R.id.iv_clear_account)
    public void clickClearAccount() {
        mEtAccount.setText("");
    }

    /**
     * The activity keeps no visibility flag of its own; the icon and masking change only in
     * setPwdVisible.
     */
    @OnClick(R.id.iv_pwd_show_hide)
    public void clickPwdShowHide() {
        presenter.togglePwdVisible();
    }

    /**
     * As with the account field, clearing fires the password watcher, so the presenter sees the
     * empty text.
     */
    @OnClick(R.id.iv_clear_pwd)
    public void clickClearPwd() {
        mEtPwd.setText("");
    }

    @OnClick(R.id.tv_forget_pwd)
    public void clickForgetPwd() {
        presenter.forgetPwd();
    }

    @OnClick(R.id.tv_register)
    public void clickRegister() {
        tracker.trackEvent("login_register");
        presenter.register();
    }

    @OnClick(R.id.tv_toolbar_skip)
    public void clickSkip() {
        presenter.skip();
    }

    /**
     * Finishes this screen, returning to the activity that started it.
     */
    @OnClick(R.id.tv_login_by_phone)
    public void clickByphone() {
        finish();
    }

    @OnClick(R.id.btn_login)
    public void clickLogin() {
        tracker.trackEvent("login_login");
        // The event is tracked before the check, so taps made without agreeing are still counted.
        if (mCbCheck.isChecked()) {
            presenter.login(true);
        } else {
            ToastUtils.show(getString(R.string.txt_ct_login_uncheck_hint));
        }
    }

    @OnClick(R.id.iv_login_by_qq)
    public void clickLoginByQQ() {
        tracker.trackEvent("login_qq");
        presenter.loginByQq();
    }

    @OnClick(R.id.iv_login_by_wechat)
    public void clickLoginByWeChat() {
        tracker.trackEvent("login_wx");
        presenter.loginByWeChat();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with RESULT_OK and request code 11101 are forwarded; canceled results and
        // other request codes stop after the superclass call.
        super.onActivityResult(requestCode, resultCode, data);
        // forward the third-party login result to the presenter
        if (resultCode == RESULT_OK && requestCode == 11101) {
            presenter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showProgress() {
        showProgressWithText("正在登陆");
    }

    /**
     * Sets the result but does not finish; the caller receives RESULT_OK with extra_state 200 only
     * if this runs before closeAfterLogin calls finish.
     */
    @Override
    public void setResultSuccess() {
        Intent result = new Intent();
        result.putExtra("extra_state", 200);
        setResult(RESULT_OK, result);
    }

    @Override
    public void closeAfterLogin() {
        // The keyboard is hidden before finishing so it does not stay open over the next screen.
        KeyboardUtils.hideKeyboard(this);
        finish();
    }

    /**
     * Static accessors used by the anonymous watchers to read the activity's presenter field; both
     * return the same object.
     */
    public static BasePresenter presenterForAccount(LoginByAccountActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter presenterForPwd(LoginByAccountActivity activity) {
        return activity.presenter;
    }
}
