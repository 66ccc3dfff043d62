/*
 * Runs the first step of changing the account's phone number: it shows the stored mobile number
 * masked, sends a verification code to it, and checks the entered code through the presenter.
 * Sending goes from sendVerifyCode to presenter.sendCode to handleSendResult, which either starts
 * a 60-second resend countdown, or, for status codes 700–703 carrying a captcha, opens a captcha
 * dialog whose submitted answer triggers another send. The fields captchaId and captcha carry that
 * captcha state between calls and are emptied after a 200 result. A passed code check posts
 * PhoneChangeEvent(1) on the app event bus.
 */
package com.selsavex.zixun.ui.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.PhoneChangeEvent;
import com.selsavex.zixun.PhoneChangeStep2Presenter;
import com.selsavex.zixun.PhoneChangeStep2View;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.AppEventBus;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.model.account.CheckCodePassWordCEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.model.user.UserEntity;
import com.selsavex.zixun.ui.dialog.login.CaptchaDialog;
import com.quavavo.meitu.R;

import java.util.HashMap;

public class PhoneChangeStep1Fragment extends BaseMvpFragment<PhoneChangeStep2Presenter> implements PhoneChangeStep2View {

    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.tv_send_code)
    public TextView mSendBtn;

    //手机号
    public String phone;

    /**
     * Reused while non-null, so a new captcha replaces the one in an open dialog; set back to null
     * after a submit, so the next captcha builds a fresh dialog.
     */
    public CaptchaDialog captchaDialog;

    /**
     * Non-null only while a countdown runs; startCountDown makes a timer only when this is null,
     * and each send failure path cancels it and re-enables the button.
     */
    public CountDownTimer countDownTimer;

    /**
     * Cap on captcha fetches in one retry chain; starting from a count of 0, at most 3 fetches are
     * made.
     */
    public int maxResendCount = 3;

    /**
     * Counts captcha fetches since the last successful send and is reset only in sendVerifyCode's
     * success callback, so once a chain reaches 3, a later refresh fetches once without retrying.
     */
    public int resendCount = 0;

    /**
     * Taken from a captcha response and sent back as captcha_id; emptied on a 200 send result.
     */
    public String captchaId;

    /**
     * Answer typed in the captcha dialog, sent as captcha on the next send request; emptied on a
     * 200 send result.
     */
    public String captcha;

    /**
     * Attaches an empty argument bundle; the phone number comes from stored user data in initData,
     * not from arguments.
     */
    public static PhoneChangeStep1Fragment newInstance() {

        Bundle args = new Bundle();

        PhoneChangeStep1Fragment fragment = new PhoneChangeStep1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.tv_next, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                sendVerifyCode();
                break;
            case R.id.tv_next:
                // Sends the stored mobile and the trimmed code; only a result whose isSuccess is
                // true moves on, any other shows the server message, and a failed call shows
                // nothing.
                presenter.checkCode(buildCheckParams(), new RemoteCallbacks.ResultCallback<CheckCodePassWordCEntity, Error>() {
                    @Override
                    public void onRemoteResultSuccess(CheckCodePassWordCEntity result) {
                        if (result.isSuccess()) {
                            AppEventBus.getDefault().post(new PhoneChangeEvent(1));
                        } else {
                            Toast.makeText(getActivity(), "" + result.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onRemoteResultFail(Error error) {

                    }

                });
                break;
        }
    }

    /**
     * When the dialog is already on screen, only its image and message are swapped, so repeated
     * captcha results or refreshes don't stack dialogs.
     */
    public void showCaptchaDialog(String url, String errorMsg) {
        if (captchaDialog == null) {
            captchaDialog = CaptchaDialog.newInstance(url, errorMsg);
            captchaDialog.setCaptchaCallback(new CaptchaDialog.CaptchaCallback() {
                @Override
                public void onSubmit(String captcha) {
                    // Stored before the resend so buildSendParams includes it together with
                    // captchaId.
                    PhoneChangeStep1Fragment.this.captcha = captcha;
                    captchaDialog.dismiss();
                    captchaDialog = null;
                    sendVerifyCode();
                }

                @Override
                public void onRefresh() {
                    // A refresh fetches a new captcha instead of resending the code.
                    retrySendCode();
                }
            });
        }
        if (captchaDialog.isDialogShowing()) {
            captchaDialog.updateCaptcha(url);
            captchaDialog.updateErrorMsg(errorMsg);
        } else {
            showDialog(captchaDialog);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks once the views are released, since onTick and onFinish write to mSendBtn.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void initViews() {
        bindCodeWatcher();
    }

    @Override
    public void initData() {
        // The presenter exists only after initData runs, and both the click handler and the send
        // path use it.
        presenter = new PhoneChangeStep2Presenter(this);
        UserEntity userEntity = AppPrefs.loadUser();
        // Without a stored user or with an empty mobile, phone stays null and no masked number is
        // shown.
        if (userEntity == null || "".equals(userEntity.getMobile())) {
            return;
        }
        phone = userEntity.getMobile();
        StringBuffer stringBuffer = new StringBuffer();
        // Keeps the first three characters and everything from index 7 on, e.g. 01234567890
        // becomes 012****7890; needs at least 7 characters.
        stringBuffer.append(phone.substring(0, 3)).append("****").append(phone.substring(7));
        tvPhone.setText(stringBuffer.toString());
    }

    public final HashMap<String, Object> buildCheckParams() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("mobile", phone);
        data.put("code", etCode.getText().toString().trim());
        return data;
    }

    public final void sendVerifyCode() {
        presenter.sendCode(buildSendParams(), new RemoteCallbacks.ResultCallback<VerifyCodeEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(VerifyCodeEntity result) {
                //清空验证码重发错误记次数
                resendCount = 0;
                hideProgress2();
                if (result != null) {
                    handleSendResult(result);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                if (mSendBtn != null) {
                    mSendBtn.setEnabled(true);
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    countDownTimer = null;
                }
            }
        });
    }

    public final HashMap<String, Object> buildSendParams() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("mobile", phone);
        // Captcha fields are added only when non-empty, so after a 200 result empties them the
        // request carries just the mobile.
        if (!TextUtils.isEmpty(captchaId)) {
            data.put("captcha_id", captchaId);
        }
        if (!TextUtils.isEmpty(captcha)) {
            data.put("captcha", captcha);
        }
        return data;
    }

    public final void bindCodeWatcher() {
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Next is enabled only while the trimmed code is non-empty; spaces alone keep it
                // disabled.
                if (charSequence.toString().trim().length() > 0) {
                    tvNext.setEnabled(true);
                } else {
                    tvNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public final void handleSendResult(VerifyCodeEntity result) {
        // Three outcomes: 200 starts the countdown; 700–703 ask for a captcha when the response
        // holds both image and id; anything else restores the send button and shows the message.
        if (result.getStatusCode() == 200) {
            captchaId = "";
            captcha = "";
            startCountDown();
            Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
            ToastUtils.show(result.getMessage());
        } else if (result.getStatusCode() == 701 || result.getStatusCode() == 702 || result.getStatusCode() == 703 || result.getStatusCode() == 700) {
            // With the captcha image or id missing, no dialog can be shown, so this is handled
            // like a plain failure.
            if (result.getCaptchaResult() == null
                    || TextUtils.isEmpty(result.getCaptchaResult().getCaptcha()) || TextUtils.isEmpty(result.getCaptchaResult().getCaptchaId())) {
                if (mSendBtn != null) {
                    mSendBtn.setEnabled(true);
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    countDownTimer = null;
                }
                Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                // The new id replaces any earlier one and pairs with the answer the dialog will
                // return.
                captchaId = result.getCaptchaResult().getCaptchaId();
                showCaptchaDialog(result.getCaptchaResult().getCaptcha(), result.getMessage());
            }
        } else {
            if (mSendBtn != null) {
                mSendBtn.setEnabled(true);
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.onFinish();
                countDownTimer = null;
            }
            Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }

    public final void retrySendCode() {
        resendCount += 1;
        // The counter rises before each fetch, so retries on failure stop after the third attempt
        // from a count of 0.
        presenter.fetchCaptcha(new RemoteCallbacks.ResultCallback<VerifyCodeEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(VerifyCodeEntity result) {
                captchaId = result.getCaptchaResult().getCaptchaId();
                showCaptchaDialog(result.getCaptchaResult().getCaptcha(), result.getMessage());
            }

            @Override
            public void onRemoteResultFail(Error error) {
                if (resendCount < maxResendCount) {
                    retrySendCode();
                }
            }
        });
    }

    public final void startCountDown() {
        // The button is disabled even if a countdown is already running, in which case no second
        // timer is made.
        mSendBtn.setEnabled(false);
        //设置倒计时
        if (countDownTimer == null) {
            // Runs 60000 ms with 1000 ms ticks; millisUntilFinished is divided by 1000, so a tick
            // at 59000 ms shows 59 before the suffix text.
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mSendBtn != null) {
                        mSendBtn.setTextColor(ColorUtils.getColor(getContext(),R.color.color_999999));
                        mSendBtn.setText(String.format("%1$ss后重新获取", millisUntilFinished / 1000));
                    }
                }

                @Override
                public void onFinish() {
                    cancel();
                    if (mSendBtn != null) {
                        mSendBtn.setTextColor(ColorUtils.getColor(getContext(),R.color.color_2676cf));
                        mSendBtn.setText(getString(R.string.send_again));
                        mSendBtn.setEnabled(true);
                        // onFinish also nulls the field itself, so the outer cleanup cancels
                        // before calling it and only nulls the field afterwards.
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_change_step1;
    }
}
