/*
 * Drives a phone-number login screen as the passive view of a PhoneLoginPresenter. The screen
 * forwards typed phone and code text, clicks and some activity results to the presenter. The
 * presenter calls back through the LoginView methods to toggle buttons, show toasts, progress and
 * captcha dialogs, run the resend countdown and close the page. initViews must create the
 * presenter before initData registers text watchers or any click can reach it. A launch flag in
 * the intent switches the toolbar label between skip and close and is passed on to the presenter.
 * On destroy the countdown is stopped and a DismissLoginEvent is posted on the app event bus.
 */
package com.selsavex.zixun.ui.login.phone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.SpannableTextBuilder;
import com.selsavex.zixun.EventBus;
import com.selsavex.zixun.LoginView;
import com.selsavex.zixun.PhoneLoginPresenter;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.EmptyPlaceholder;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.dialog.login.CaptchaDialog;
import com.selsavex.zixun.ui.userpreference.PrivacyPolicyDialogFragment;
import com.selsavex.zixun.DismissLoginEvent;
import com.selsavex.zixun.DataRepository2;
import com.selsavex.zixun.KeyboardUtils;
import com.quavavo.meitu.R;

public class LoginByPhoneActivity extends BaseActivity<PhoneLoginPresenter> implements LoginView {

    /**
     * Boolean extra read in initViews. When it is absent the value is false, so newIntent opens
     * the page as a non-launch screen.
     */
    private static final String INTENT_EXTRA_IS_FROM_LAUNCH = "intent.extra.IS_FROM_LAUNCH";
    private static final String PAGE_NAME = "page_quick_login";

    @BindView(R.id.et_phone_number)
    public EditText mEtPhoneNumber;
    @BindView(R.id.et_verification_code)
    public EditText mEtVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    public TextView mTvGetVerificationCode;
    @BindView(R.id.btn_login)
    public Button mBtnLogin;
    @BindView(R.id.iv_clear_phone_number)
    public ImageView mIvClearPhoneNumber;
    @BindView(R.id.tv_toolbar_skip)
    public TextView mTvToolbarSkip;
    @BindView(R.id.cb_check)
    public CheckBox mCbCheck;
    @BindView(R.id.tv_policy)
    public TextView tvPolicy;

    public CaptchaDialog captchaDialog;
    /**
     * Resend countdown of 60 seconds with one tick per second. startCaptchaCountdown starts it
     * after disabling the get-code button, and onFinish hands control back to the presenter to
     * reset the captcha state.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        @SuppressLint("SetTextI18n")
        public void onTick(long millisUntilFinished) {
            // Whole seconds left are truncated, e.g. 59400 ms gives 59, and formatted into the
            // counting string. The view check skips ticks that arrive after the bindings were
            // cleared.
            String text = getResources().getString(R.string.login_captcha_counting, (int) (millisUntilFinished / 1000));
            if (null != mTvGetVerificationCode) {
                mTvGetVerificationCode.setText(text);
            }
        }

        @Override
        public void onFinish() {
            presenter.resetCaptchaState();
        }
    };

    public static Intent newIntent(Context context) {
        return newIntentForLaunch(context, false);
    }

    /**
     * When the context is an Activity, that caller's pending transition is overridden with the
     * popup animations. For any other context only the intent carrying the launch flag is built.
     */
    public static Intent newIntentForLaunch(Context context, boolean fromLaunch) {
        Intent intent = new Intent(context, LoginByPhoneActivity.class);
        intent.putExtra(INTENT_EXTRA_IS_FROM_LAUNCH, fromLaunch);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.popup_enter, R.anim.popup_out);
        }
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, and so are request codes other than the two
        // handled below.
        if (resultCode == RESULT_OK) {
            // Code 1000: the page exits whatever the returned data holds. It reports RESULT_OK to
            // its own caller only when extra_state equals 200, and a missing extra counts as 0.
            if (requestCode == 1000) {
                if (data != null && data.getIntExtra("extra_state", 0) == 200) {
                    setResult(RESULT_OK);
                }
                exitPage();
            } else if (requestCode == 11101) {
                // Code 11101 is passed unchanged to the presenter.
                presenter.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (null != countDownTimer) {
            // cancel does not fire onFinish, so onFinish is called by hand to let the presenter
            // reset the captcha state before the timer reference is dropped.
            countDownTimer.cancel();
            countDownTimer.onFinish();
            countDownTimer = null;
        }
        super.onDestroy();
        // Posted after super.onDestroy, so listeners are told the login screen is gone on every
        // path that destroys it.
        EventBus.getDefault().post(new DismissLoginEvent());
    }

    @OnClick(R.id.tv_get_verification_code)
    public void clickGetVerificationCode() {
        presenter.sendSmsCode();
    }

    @OnClick(R.id.btn_login)
    public void clickLogin() {
        tracker.trackEvent("login_login");
        // The presenter is reached only when the agreement box is ticked. Otherwise the keyboard
        // is hidden so the hint toast can be seen.
        if (mCbCheck.isChecked()) {
            presenter.setRememberMe(true);
        } else {
            hideSoftKeyboard();
            ToastUtils.show(getString(R.string.txt_ct_login_uncheck_hint));
        }
    }

    @Override
    public void setLoginButtonEnabled(boolean enabled) {
        mBtnLogin.setEnabled(enabled);
    }

    @Override
    public void showLoadingDialog(String msg) {
        super.showProgressWithText(msg);
    }

    @Override
    public void showToast(String msg, Drawable iconDrawable) {
        ToastUtils.showIconToast(msg, iconDrawable);
    }

    @Override
    public void startCaptchaCountdown() {
        if (null != mTvGetVerificationCode) {
            mTvGetVerificationCode.setEnabled(false);
            // The button stays disabled while the timer counts, until the presenter changes it
            // through updateCaptchaButton.
            countDownTimer.start();
        }
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(getCurrentFocus());
    }

    @Override
    public void showProgress() {
        showLoadingDialog("正在登陆");
    }

    @Override
    public void trackLoginIgnored() {
        if (null != tracker) {
            tracker.trackEvent("login_ignore");
        }
    }

    @Override
    public void exitPage() {
        KeyboardUtils.hideKeyboard(this);
        finish();
    }

    @Override
    public void finishWithOk() {
        // Only sets the result; closing the page is left to exitPage.
        setResult(RESULT_OK);
    }

    @Override
    public void dismissCaptchaDialog() {
        if (null != captchaDialog) {
            captchaDialog.dismiss();
        }
    }

    @Override
    public void updateCaptchaButton(String content, boolean enabled) {
        if (null != mTvGetVerificationCode) {
            mTvGetVerificationCode.setText(content);
            mTvGetVerificationCode.setEnabled(enabled);
        }
    }

    @Override
    public void showCaptchaDialog(String captchaImgUrl, String detailInfo) {
        // The dialog and its callback are created on the first request and reused for later
        // captcha requests.
        if (null == captchaDialog) {
            captchaDialog = CaptchaDialog.newInstance(captchaImgUrl, detailInfo);
            captchaDialog.setCaptchaCallback(new CaptchaDialog.CaptchaCallback() {
                @Override
                public void onSubmit(String captchaInput) {
                    // The typed answer is stored first so the SMS request that follows carries it.
                    presenter.setCaptcha(captchaInput);
                    presenter.sendSmsCode();
                }

                @Override
                public void onRefresh() {
                    presenter.requestCaptcha();
                }
            });
        }
        // An open dialog is refreshed in place with the new image and error text rather than being
        // shown a second time.
        if (captchaDialog.isDialogShowing()) {
            captchaDialog.updateCaptcha(captchaImgUrl);
            captchaDialog.updateErrorMsg(detailInfo);
        } else {
            showFragment(captchaDialog);
        }
    }

    @Override
    public void setClearButtonVisible(boolean visible) {
        mIvClearPhoneNumber.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.iv_login_by_qq)
    public void clickLoginByQQ() {
        tracker.trackEvent("login_qq");
        presenter.startWeixinLogin();
    }

    @OnClick(R.id.iv_login_by_wechat)
    public void clickLoginByWeChat() {
        tracker.trackEvent("login_wx");
        presenter.requestWeixinCode();
    }

    @OnClick(R.id.tv_login_by_account)
    public void clickLoginByAccount() {
        tracker.trackEvent("login_dalderix");
        presenter.openAccountLogin();
    }

    @OnClick(R.id.tv_toolbar_skip)
    public void clickSkip() {
        presenter.postLoginEvent();
    }

    @OnClick(R.id.iv_clear_phone_number)
    public void clickClearPhoneNumber() {
        // Setting empty text also fires the phone watcher, so the presenter receives the empty
        // number.
        mEtPhoneNumber.setText("");
    }

    /**
     * The View parameter lets these helpers act as click handlers for the spans in the policy text
     * built in initData.
     */
    private void toggleCheckBox(View view) {
        mCbCheck.setChecked(!mCbCheck.isChecked());
    }

    private void openUserAgreement(View view) {
        hideSoftKeyboard();
        LinkRouter.openUrl(this, "https://m.homeapp.example/page/app/user_agreement.html");
    }

    private void openPrivacyPolicy(View view) {
        hideSoftKeyboard();
        LinkRouter.openUrl(this, "https://m.homeapp.example/page/app/secret.html");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_phone;
    }

    @Override
    public void initViews() {
        // The presenter is created here, before initData registers the watchers that call into it.
        presenter = new PhoneLoginPresenter(DataRepository2.getInstance(), this);
        boolean fromLaunch = getIntent().getBooleanExtra(INTENT_EXTRA_IS_FROM_LAUNCH, false);
        presenter.setAdEnabled(fromLaunch);
        presenter.resetSendButton();
        // When opened from launch the toolbar action reads skip; otherwise it reads close.
        if (fromLaunch) {
            mTvToolbarSkip.setText(R.string.skip);
        } else {
            mTvToolbarSkip.setText(R.string.close);
        }
    }

    @Override
    public void initData() {
        // The privacy dialog appears until the user agrees once. Disagreeing closes the login
        // page, agreeing stores the flag, and a plain dismiss does nothing.
        if (!AppPrefs.isPrivacyAgreed()) {
            PrivacyPolicyDialogFragment dialogFragment = PrivacyPolicyDialogFragment.newInstance();
            dialogFragment.setListener(new PrivacyPolicyDialogFragment.PolicyListener() {
                @Override
                public void onDisagree() {
                    finish();
                }

                @Override
                public void onAgree() {
                    AppPrefs.setPrivacyAgreed(true);
                }

                @Override
                public void onDismiss() {

                }
            });
            dialogFragment.show(getSupportFragmentManager(), "privacy_policy");
        }

        int textColor = ColorUtils.getColor(this, R.color.color_121529);
        // Builds the agreement line. Tapping the lead phrase toggles the checkbox, and the two
        // document titles open the user agreement and privacy policy pages. The titles and their
        // brackets take the dark text color.
        SpannableTextBuilder.Builder builder = SpannableTextBuilder.of("已阅读并同意");
        builder.setOnClick(this::toggleCheckBox, false);
        builder.append("《");
        builder.setColor(textColor);
        builder.append("优居用户协议");
        builder.setColor(textColor);
        builder.setOnClick(this::openUserAgreement, true);
        builder.append("》");
        builder.setColor(textColor);
        builder.append("和");
        builder.append("《");
        builder.setColor(textColor);
        builder.append("隐私政策");
        builder.setColor(textColor);
        builder.setOnClick(this::openPrivacyPolicy, true);
        builder.append("》");
        builder.setColor(textColor);
        builder.applyTo(tvPolicy);
        // Each edit to either field pushes the full current text to the presenter from
        // onTextChanged; the other two callbacks are left empty.
        mEtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.setMobile(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.setVerifyCode(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    @Override
    public void onEvent(Object object) {
        // Only EmptyPlaceholder events are handled, and each one is treated as a skip request.
        if (object instanceof EmptyPlaceholder) {
            presenter.onSkipClicked();
        }
    }
}
