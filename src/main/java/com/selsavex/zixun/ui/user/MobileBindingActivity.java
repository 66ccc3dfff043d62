/*
 * Lets a user bind a mobile number by requesting a verification code and then submitting it
 * together with the number. Two InputValidators check the phone and code fields, and one shared
 * observer enables the bind button only when both pass. getSendCodeParams and getBindParams build
 * request parameters from the current fields and captcha state. Some failed sends carry an image
 * captcha, which a CaptchaDialog collects and stores for the next send. A successful send starts a
 * 60-second countdown on the send button. bind then either posts CoinGetEvent and closes, or hands
 * the merge result to AccountSelectionActivity.
 */
package com.selsavex.zixun.ui.user;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.AccountBindView;
import com.selsavex.zixun.CharFilter;
import com.selsavex.zixun.CoinGetEvent;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.DialogHelper;
import com.selsavex.zixun.EventBus;
import com.selsavex.zixun.InputValidator;
import com.selsavex.zixun.KeyboardUtils;
import com.selsavex.zixun.MobileBindPresenter;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.model.account.MergeAccountEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.dialog.login.CaptchaDialog;
import com.quavavo.meitu.R;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class MobileBindingActivity extends BaseActivity<MobileBindPresenter> implements AccountBindView {

    @BindView(R.id.edit_text1) public EditText mPhoneEt;
    @BindView(R.id.edit_text2) public EditText mCaptchaEt;
    @BindView(R.id.right_btn) public TextView mSendBtn;
    @BindView(R.id.bottom_btn) public TextView mBindBtn;

    /**
     * Set by startCountDown and cancelled and cleared in onDestroy; bind calls its onFinish
     * directly to restore the send button.
     */
    public CountDownTimer countDownTimer;
    public InputValidator phoneValidator, captchaValidator;
    public CaptchaDialog captchaDialog;
    /**
     * captchaId comes from a send response that asks for a captcha, and captcha is the code typed
     * into the dialog; both are set to empty strings after a successful send.
     */
    public String captchaId;
    public String captcha;
    /**
     * Counts requests made by requestCaptchaRetry; nothing in this class resets it, so it limits
     * failure retries for the whole life of the activity.
     */
    public int retryCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_binding;
    }

    @Override
    public void initViews() {
        presenter = new MobileBindPresenter(this);
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.mobile_verification));
        setNavIcon(ColorUtils.getDrawable(this, R.drawable.ic_back_nav));
        setLeftHeadClickListener(view -> {
            KeyboardUtils.hideKeyboard(this);
            finish();
        });

        phoneValidator = new InputValidator(mPhoneEt);
        phoneValidator.setFilter(new CharFilter(R.string.mobile_incorrect_prompt) {
                    @Override
                    public boolean accepts(CharSequence cs) {
                        // Accepts exactly 11 digits: a leading 1, a second digit of 3, 4, 5, 7 or
                        // 8, then nine more; "13812345678" passes, "12812345678" fails on the
                        // second digit and a 10-digit string fails on length.
                        return cs != null && cs.toString().matches("^1([37584])\\d{9}$");
                    }
                });
        // Both validators share one observer, so a change in either field re-checks the bind
        // button.
        phoneValidator.addObserver(validationObserver);

        captchaValidator = new InputValidator(mCaptchaEt);
        captchaValidator.setFilter(new CharFilter(R.string.mobile_incorrect_prompt) {
                    @Override
                    public boolean accepts(CharSequence cs) {
                        // Accepts only 4 to 6 digits; "1234" and "123456" pass, while "123" and
                        // "12a4" fail.
                        return cs != null && cs.toString().matches("^[0-9]{4,6}$");
                    }
                });
        captchaValidator.addObserver(validationObserver);
    }

    @Override
    public HashMap getBindParams() {
        HashMap params = new HashMap();
        // Values are read from the validators when the map is built, so they match the field
        // contents at request time.
        params.put("mobile", phoneValidator.getText().toString());
        params.put("code", captchaValidator.getText().toString());
        return params;
    }

    @Override
    public HashMap getSendCodeParams() {
        HashMap params = new HashMap();
        params.put("mobile", phoneValidator.getText().toString());
        // The captcha pair is added only when set, so a plain send after a success carries just
        // the mobile number.
        if (!TextUtils.isEmpty(this.captchaId)) {
            params.put("captcha_id", this.captchaId);
        }

        if (!TextUtils.isEmpty(this.captcha)) {
            params.put("captcha", this.captcha);
        }
        return params;
    }

    @OnClick(R.id.bottom_btn)
    public void bind() {
        showProgress();
        // The button stays unclickable during the request; the failure paths below restore it,
        // while the paths that leave the screen do not.
        mBindBtn.setClickable(false);
        KeyboardUtils.hideKeyboard(this);

        presenter.bindMobile(new RemoteCallbacks.ResultCallback<MergeAccountEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(MergeAccountEntity result) {
                // Calling onFinish rather than cancel also resets the send button's text, color
                // and enabled state.
                if (countDownTimer != null) {
                    countDownTimer.onFinish();
                }

                if (result.isSuccess()) {
                    // Status 1 ends the flow here and posts CoinGetEvent; status 3 asks the user
                    // whether to go and pick an account.
                    if (result.getMergeStatus() == 1) {
                        ToastUtils.show("绑定成功，前往领取乐居币");
                        EventBus.getDefault().post(new CoinGetEvent());
                        finish();
                    } else if (result.getMergeStatus() == 3) {
                        // 该手机号绑定了过个多用户，需要手动选择
                        DialogHelper.showDialogWithTwoButtons(getContext(), "温馨提示",
                                "检测到您的手机号已绑定其他账户，确认要重新选择账号进行绑定？",
                                "立即前往", "取消", v -> {
                                    navigateToAccountSelection(result, v);
                                }, v -> {
                                    DialogHelper.getCurrentDialog().dismiss();
                                    if (mBindBtn != null) {
                                        mBindBtn.setClickable(true);
                                    }
                                }, false);
                        // Recolors the confirm button of the dialog that
                        // DialogHelper.getCurrentDialog returns right after it is shown.
                        DialogHelper.getCurrentDialog().getConfirmButton()
                                .setTextColor(ColorUtils.getColor(getContext(), R.color.color_fe2b2b));
                    }

                } else {
                    if (mBindBtn != null) {
                        mBindBtn.setClickable(true);
                    }

                    // The button is restored either way; the toast appears only when the server
                    // sent a message.
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        showToast(result.getMessage());
                    }
                }
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {
                if (mBindBtn != null) {
                    mBindBtn.setClickable(true);
                }
            }

            // Dismisses the dialog, opens AccountSelectionActivity with the merge result and the
            // entered number, and finishes this screen so back does not return to it.
            private void navigateToAccountSelection(MergeAccountEntity entity, View v) {
                DialogHelper.getCurrentDialog().dismiss();
                startActivity(AccountSelectionActivity.newIntent(getContext(), entity, phoneValidator.getText().toString()));
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from touching mSendBtn after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @OnClick(R.id.right_btn)
    public void sendCaptcha() {
        // Disabling before the request blocks duplicate sends; every non-success path re-enables
        // it, and success hands it to the countdown.
        if (phoneValidator.hasValidText()) {
            mSendBtn.setEnabled(false);
            requestVerifyCode();
        } else {
            showToast("请填写正确手机号");
        }
    }

    public final void requestVerifyCode() {
        showProgress();
        // On success the captcha state is cleared and the countdown starts. Status codes 700 to
        // 703 with a complete captcha payload open the dialog. Any other outcome re-enables the
        // send button.
        presenter.sendVerifyCode(new RemoteCallbacks.ResultCallback<VerifyCodeEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(VerifyCodeEntity result) {
                if (result.isSuccess()) {
                    captchaId = "";
                    captcha = "";
                    startCountDown();
                } else if (result.getStatusCode() == 700
                        || result.getStatusCode() == 701
                        || result.getStatusCode() == 702
                        || result.getStatusCode() == 703) {
                    // 需要先填写图形验证码

                    if (result.getCaptchaResult() != null && !TextUtils.isEmpty(result.getCaptchaResult().getCaptcha()) &&  !TextUtils.isEmpty(result.getCaptchaResult().getCaptchaId())) {
                        // Only the id is kept here; the response's captcha string goes to the
                        // dialog as its url, and the user's answer later fills captcha.
                        captchaId = result.getCaptchaResult().getCaptchaId();
                        showCaptchaDialog(result.getCaptchaResult().getCaptcha(), result.getMessage());
                    } else {
                        if (mSendBtn != null) {
                            mSendBtn.setEnabled(true);
                        }
                        showToast(result.getMessage());
                    }

                } else {
                    if (mSendBtn != null) {
                        mSendBtn.setEnabled(true);
                    }
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        showToast(result.getMessage());
                    }
                }
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {
                if (mSendBtn != null) {
                    mSendBtn.setEnabled(true);
                }
            }
        });
    }

    public final void requestCaptchaRetry() {
        // Incremented before each request; from 0, a run of failures makes three requests (count
        // 1, 2, 3) and stops when the failure handler sees 3.
        retryCount ++;
        presenter.resendVerifyCode(new RemoteCallbacks.ResultCallback<VerifyCodeEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(VerifyCodeEntity result) {
                // Only refreshes the dialog when the response carries a captcha result.
                if (result.getCaptchaResult() != null) {
                    showCaptchaDialog(result.getCaptchaResult().getCaptcha(), result.getMessage());
                } else if (!TextUtils.isEmpty(result.getMessage())) {
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {
                if (retryCount >= 3) {
                    return;
                }
                requestCaptchaRetry();
            }
        });
    }

    public void showCaptchaDialog(String url, String message) {
        // The dialog and its callback are built once and reused while it lives; onSubmit nulls the
        // field, so the next captcha response builds a fresh dialog.
        if (captchaDialog == null) {
            captchaDialog = CaptchaDialog.newInstance(url, message);
            captchaDialog.setCaptchaCallback(new CaptchaDialog.CaptchaCallback() {
                @Override
                public void onSubmit(String captchaCode) {
                    // Stored before requestVerifyCode so getSendCodeParams sends it along with
                    // captchaId.
                    captcha = captchaCode;
                    captchaDialog.dismiss();
                    captchaDialog = null;
                    requestVerifyCode();
                }

                @Override
                public void onRefresh() {
                    requestCaptchaRetry();
                }
            });
        }
        
        // A dialog already on screen, such as after a refresh, is updated in place instead of
        // being shown a second time.
        if (captchaDialog.isDialogShowing()) {
            captchaDialog.updateCaptcha(url);
            captchaDialog.updateErrorMsg(message);
        } else {
            showFragment(captchaDialog);
        }
    }

    public final void showToast(String message) {
        // Anchored at the top with no horizontal offset, and pushed down by the sum of two dp
        // values converted to pixels.
        ToastUtils.showMessageToastAt(message, Gravity.TOP, 0,
                DensityUtils.dp2px(44.f) + DensityUtils.dp2px(49.0f));
    }

    public final void startCountDown() {
        mSendBtn.setEnabled(false);
        // Runs 60000 ms in total and ticks every 1000 ms.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSendBtn.setTextColor(ColorUtils.getColor(getContext(), R.color.color_999999));
                // Integer division gives whole seconds left; 59400 ms shows as 59.
                mSendBtn.setText(String.format("%1$ss后重新获取", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // The explicit cancel matters because bind can call onFinish while the timer is
                // still running.
                this.cancel();
                mSendBtn.setTextColor(ColorUtils.getColor(getContext(), R.color.color_2676cf));
                mSendBtn.setText(getString(R.string.send_again));
                mSendBtn.setEnabled(true);
            }
        }.start();
    }

    public final Observer validationObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            // Both must pass; a valid phone with a 3-digit code keeps the button disabled.
            mBindBtn.setEnabled(phoneValidator.hasValidText() && captchaValidator.hasValidText());
        }
    };
}
