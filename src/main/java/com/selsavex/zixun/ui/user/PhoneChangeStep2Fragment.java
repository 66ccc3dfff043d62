/*
 * Runs the second step of changing a bound phone number: the user types a new number, requests an
 * SMS code, enters it and submits both. Text watchers keep mobile, phoneValid and codeValid
 * current and gate the next button. The send button calls the presenter, and its reply does one of
 * three things: it starts a 60-second countdown, opens a captcha dialog whose answer is resent
 * with the next code request, or resets the button. captchaId and captcha are shared between those
 * paths and cleared after a successful send. A successful submit posts a PhoneChangeEvent carrying
 * the new number.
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
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.AppEventBus;
import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.ui.dialog.login.CaptchaDialog;
import com.quavavo.meitu.R;

import java.util.HashMap;

public class PhoneChangeStep2Fragment extends BaseMvpFragment<PhoneChangeStep2Presenter> implements PhoneChangeStep2View {

    @BindView(R.id.et_new_phone)
    public EditText etNewPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.tv_send_code)
    public TextView mSendBtn;
    /**
     * 手机号
     */
    public String mobile;
    /**
     * 图形验证码ID
     */
    public String captchaId;
    /**
     * 图形验证码
     */
    public String captcha;
    /**
     * 最大尝试次数
     */
    public int maxCaptchaRetries = 3;
    /**
     * 当前重试次数
     */
    public int captchaRetryCount = 0;
    /**
     * 手机号格式
     */
    public boolean phoneValid;
    /**
     * 手机验证码
     */
    public boolean codeValid;
    /**
     * 图形验证码对话框
     */
    public CaptchaDialog captchaDialog;
    /**
     * 验证码倒计时
     */
    public CountDownTimer countDownTimer;

    /**
     * Takes no arguments; the empty Bundle only gives the fragment an arguments object.
     */
    public static PhoneChangeStep2Fragment newInstance() {
        Bundle args = new Bundle();
        PhoneChangeStep2Fragment fragment = new PhoneChangeStep2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        bindTextWatchers();
    }

    @Override
    public void initData() {
        // The presenter must exist before either button is clicked, since submitPhoneChange,
        // requestVerifyCode and requestCaptcha all call it.
        presenter = new PhoneChangeStep2Presenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_change_step2;
    }

    @OnClick({R.id.tv_send_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                // Only emptiness and length are checked here, not the pattern that sets
                // phoneValid, so any input of 11 or more characters is sent to the server.
                if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
                    Toast.makeText(getActivity(), "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                requestVerifyCode();
                break;
            case R.id.tv_next:
                // No check is made here; the button is enabled only while both fields pass,
                // through updateNextButtonState.
                submitPhoneChange();
                break;
            default:
                break;
        }
    }

    /**
     * 修改提交
     */
    public final void submitPhoneChange() {
        presenter.changePhone(buildVerifyParams(), new RemoteCallbacks.ResultCallback<BaseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity entity) {
                // Only a success flag posts the event. Otherwise the server message is shown, and
                // the string concatenation turns a null message into text instead of passing null.
                if (entity.isSuccess()) {
                    AppEventBus.getDefault().post(new PhoneChangeEvent(2, mobile));
                } else {
                    Toast.makeText(getActivity(), "" + entity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }

    /**
     * 修改提交参数
     */
    public final HashMap<String, Object> buildVerifyParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // The code is trimmed, but the number is sent exactly as typed.
        params.put("code", etCode.getText().toString().trim());
        return params;
    }

    /**
     * 获取手机验证码
     */
    public final void requestVerifyCode() {
        presenter.sendCode(buildSendCodeParams(), new RemoteCallbacks.ResultCallback<VerifyCodeEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(VerifyCodeEntity entity) {
                // A successful round trip resets the retry budget that requestCaptcha counts
                // against.
                captchaRetryCount = 0;
                hideProgress2();
                // A null entity leaves the button and timer as they are.
                if (null != entity) {
                    handleSendCodeResult(entity);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                if (mSendBtn != null) {
                    mSendBtn.setEnabled(true);
                }
                if (countDownTimer != null) {
                    // onFinish runs before cancel so the button gets its resend text and colour
                    // back, not only its enabled state. The field is then cleared so later replies
                    // do not touch a stale timer.
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        });
    }

    public final HashMap<String, Object> buildSendCodeParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // The captcha fields are added only after the dialog has supplied them.
        // handleSendCodeResult blanks both on status 200, so the next request goes without them.
        if (!TextUtils.isEmpty(captchaId)) {
            params.put("captcha_id", captchaId);
        }
        if (!TextUtils.isEmpty(captcha)) {
            params.put("captcha", captcha);
        }
        return params;
    }

    public final void bindTextWatchers() {
        etNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mobile = s.toString();
                // Matches exactly eleven digits: 1, then one of 3, 4, 5, 7 or 8, then nine more
                // digits. An input whose second digit is 2 fails.
                phoneValid = s.toString().matches("^1([37584])\\d{9}$");
                updateNextButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-blank code counts as valid; its length is not checked.
                codeValid = s.toString().trim().length() > 0;
                updateNextButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public final void handleSendCodeResult(VerifyCodeEntity verifyEntity) {
        if (verifyEntity.getStatusCode() == 200) {
            // Both captcha fields become empty strings in one statement. The inner assignment
            // yields the empty string, which is then assigned to captcha.
            captcha = (captchaId = "") + "";
            startCountDown();
            Toast.makeText(getActivity(), verifyEntity.getMessage(), Toast.LENGTH_SHORT).show();
            ToastUtils.show(verifyEntity.getMessage());
        } else if (verifyEntity.getStatusCode() == 701 || verifyEntity.getStatusCode() == 702 || verifyEntity.getStatusCode() == 703 || verifyEntity.getStatusCode() == 700) {
            if (verifyEntity.getCaptchaResult() != null && !TextUtils.isEmpty(verifyEntity.getCaptchaResult().getCaptcha()) && !TextUtils.isEmpty(verifyEntity.getCaptchaResult().getCaptchaId())) {
                // The id is kept so buildSendCodeParams sends it back with the typed answer.
                captchaId = verifyEntity.getCaptchaResult().getCaptchaId();
                showCaptchaDialog(verifyEntity.getCaptchaResult().getCaptcha(), verifyEntity.getMessage());
            } else {
                if (mSendBtn != null) {
                    mSendBtn.setEnabled(true);
                }
                if (countDownTimer != null) {
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                Toast.makeText(getActivity(), verifyEntity.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (mSendBtn != null) {
                mSendBtn.setEnabled(true);
            }
            if (countDownTimer != null) {
                countDownTimer.onFinish();
                countDownTimer.cancel();
                countDownTimer = null;
            }
            Toast.makeText(getActivity(), verifyEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void showCaptchaDialog(String captchaBase64, String error) {
        // The dialog is built once and reused until a submit clears it, so refreshes update the
        // open dialog instead of stacking new ones.
        if (captchaDialog == null) {
            captchaDialog = CaptchaDialog.newInstance(captchaBase64, error);

            captchaDialog.setCaptchaCallback(new CaptchaDialog.CaptchaCallback() {
                @Override
                public void onSubmit(String input) {
                    // The answer is stored and the dialog dropped before the resend, so the reply
                    // can open a fresh dialog if it asks for another captcha.
                    captcha = input;
                    captchaDialog.dismiss();
                    captchaDialog = null;
                    requestVerifyCode();
                }

                @Override
                public void onRefresh() {
                    requestCaptcha();
                }
            });
        }

        // A refresh arrives while the dialog is open, so only the image and message are changed.
        if (captchaDialog.isDialogShowing()) {
            captchaDialog.updateCaptcha(captchaBase64);
            captchaDialog.updateErrorMsg(error);
        } else {
            showDialog(captchaDialog);
        }

    }

    /**
     * 获取图像验证码
     */
    public final void requestCaptcha() {
        // The counter rises on each attempt, retries included. With the limit of 3, a first call
        // that keeps failing makes three requests in all. The counter is reset only by a
        // successful code request, so after an exhausted chain a later refresh stops after one
        // failed attempt.
        captchaRetryCount++;
        presenter.fetchCaptcha(new RemoteCallbacks.ResultCallback<VerifyCodeEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(VerifyCodeEntity entity) {
                // The dialog is only updated when the reply carries a captcha result.
                if (entity != null && entity.getCaptchaResult() != null) {
                    showCaptchaDialog(entity.getCaptchaResult().getCaptcha(), entity.getMessage());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                if (captchaRetryCount >= maxCaptchaRetries) {
                    return;
                }

                requestCaptcha();
            }
        });
    }

    public final void updateNextButtonState() {
        if (phoneValid && codeValid) {
            tvNext.setEnabled(true);
        } else {
            tvNext.setEnabled(false);
        }
    }

    public final void startCountDown() {
        mSendBtn.setEnabled(false);
        // Sixty seconds with a tick each second. A tick at 45300 ms left shows 45, since the
        // integer division truncates.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // The null check covers ticks that arrive after unbinding has cleared the view
                // field.
                if (mSendBtn != null) {
                    mSendBtn.setTextColor(ColorUtils.getColor(getContext(), R.color.color_999999));
                    mSendBtn.setText(String.format("%1$ss后重新获取", millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                cancel();
                if (mSendBtn != null) {
                    mSendBtn.setTextColor(ColorUtils.getColor(getContext(), R.color.color_2676cf));
                    mSendBtn.setText(getString(R.string.send_again));
                    mSendBtn.setEnabled(true);
                }
            }
        };
        countDownTimer.start();
    }

}
