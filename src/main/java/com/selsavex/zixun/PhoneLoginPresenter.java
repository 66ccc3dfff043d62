/*
 * Drives a phone-number login screen. It keeps the typed mobile number, SMS code and image-captcha
 * state, and uses them to switch the view's buttons on and off. Network calls go through the
 * repository: each runs on the io scheduler, and its result is handled on the main scheduler.
 * Sending an SMS code can come back with a captcha challenge. The dialog answer (setCaptcha) and
 * the stored captchaId then ride along on the next sendSmsCode request. Phone-code login, the
 * Weixin code callback and the Weixin auth helper all end in loginWithParams, and
 * handleLoginResult saves the user on status 200.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.zixun.model.AdEntity;
import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.ui.AdPageActivity;
import com.selsavex.zixun.ui.TKHomeActivity;
import com.selsavex.zixun.ui.login.account.LoginByAccountActivity;
import com.quavavo.meitu.R;

import java.util.HashMap;

/**
 * 手机号登录
 */

public class PhoneLoginPresenter extends BasePresenter<DataRepository2, LoginView> {
    /**
     * Raw field text. It stays null until setMobile is called, and the two param builders call
     * toString on it.
     */
    public CharSequence mobile;
    public CharSequence verifyCode;
    /**
     * Set once a send is attempted, which switches the send button label to the resend text.
     * Nothing in this class sets it back to false.
     */
    public boolean sendingCode;
    /**
     * True after sendCode returns 200. While it is true, setMobile leaves the captcha button
     * alone. resetCaptchaState clears it.
     */
    public boolean captchaPassed;
    /**
     * Id of the pending image captcha. An empty string means none is pending: both a successful
     * send and showCodeError clear it.
     */
    public String captchaId;
    public boolean rememberMe;
    public String captcha;
    public WeixinAuthHelper weixinAuth;
    public boolean adEnabled;

    public PhoneLoginPresenter(DataRepository2 repository, LoginView view) {
        super(repository, view);
    }

    /**
     * resultCode is ignored. The callback string is parsed as JSON and its "code" value is sent
     * with td_type Weixin. A parse failure is only printed and no login happens.
     */
    private void onWeixinCallback(int resultCode, String code) {
        try {
            JSONObject json = JSON.parseObject(code);
            HashMap<String, Object> params = new HashMap<>();
            params.put("code", json.getString("code"));
            params.put("td_type", "Weixin");
            loginWithParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Example: clearing the field to empty hides the clear button, disables login and disables the
     * captcha button (unless the captcha has already passed).
     */
    public void setMobile(CharSequence mobile) {
        this.mobile = mobile;
        this.updateLoginButton();
        this.view.setClearButtonVisible(!TextUtils.isEmpty(this.mobile));
        if (!this.captchaPassed) {
            this.view.updateCaptchaButton(this.getSendButtonText(), !TextUtils.isEmpty(this.mobile));
        }
    }

    public void setVerifyCode(CharSequence verifyCode) {
        this.verifyCode = verifyCode;
        this.updateLoginButton();
    }

    /**
     * Fetches a new captcha with no params. On success it stores captchaId, so the next
     * sendSmsCode request includes captcha_id.
     */
    public void requestCaptcha() {
        this.view.showProgress();
        this.addSubscription(((DataRepository2) this.model)
                .fetchCaptcha(null)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainScheduler.get(), true)
                .subscribe(new ResultConsumer<VerifyCodeEntity>() {
                    @Override
                    public void accept(VerifyCodeEntity verifyCodeEntity) throws Exception {
                        if (verifyCodeEntity != null && view != null) {
                            view.dismissProgress();
                            // If the request fails or no captcha id comes back, the server message
                            // is shown and captchaId keeps its old value.
                            if (!verifyCodeEntity.isSuccess() || TextUtils.isEmpty(verifyCodeEntity.getCaptchaResult().getCaptchaId())) {
                                ToastUtils.show(verifyCodeEntity.getMessage());
                                return;
                            }

                            captchaId = verifyCodeEntity.getCaptchaResult().getCaptchaId();
                            view.showCaptchaDialog(verifyCodeEntity.getCaptchaResult().getCaptcha(), verifyCodeEntity.getMessage());
                        }

                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Error error) {
                        if (view != null) {
                            view.dismissProgress();
                        }

                    }
                }));
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    /**
     * Clears both captcha fields, so the next send request carries only the mobile number.
     */
    public final void showCodeError(String message) {
        this.captchaId = "";
        this.captcha = "";
        this.view.dismissCaptchaDialog();
        ToastUtils.show(message);
    }

    public void postLoginEvent() {
        AppEventBus.getDefault().post(new EmptyPlaceholder());
    }


    /**
     * Login is enabled only when both the number and the code are non-empty. For example, if the
     * number is filled but the code is empty, the button stays off.
     */
    public final void updateLoginButton() {
        if (!TextUtils.isEmpty(this.verifyCode) && !TextUtils.isEmpty(this.mobile)) {
            this.view.setLoginButtonEnabled(true);
        } else {
            this.view.setLoginButtonEnabled(false);
        }

    }

    /**
     * Needs mobile and verifyCode to be non-null. Example: rememberMe true gives "remember" = 1.
     */
    public final HashMap<String, Object> buildLoginParams() {
        HashMap<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("td_type", "ZXTT");
        bodyParams.put("mobile", this.mobile.toString());
        bodyParams.put("verification_code", this.verifyCode.toString());
        bodyParams.put("remember", this.rememberMe ? 1 : 0);
        return bodyParams;
    }

    /**
     * Example: captchaId "abc" with an empty captcha gives a map holding only mobile and
     * captcha_id.
     */
    public final HashMap<String, Object> buildCaptchaParams() {
        HashMap<String, Object> captchaParams = new HashMap<>();
        captchaParams.put("mobile", this.mobile.toString());
        if (!TextUtils.isEmpty(this.captchaId)) {
            captchaParams.put("captcha_id", this.captchaId);
        }

        if (!TextUtils.isEmpty(this.captcha)) {
            captchaParams.put("captcha", this.captcha);
        }

        return captchaParams;
    }

    public void sendSmsCode() {
        // The pattern needs exactly 11 digits: a leading 1, then a second digit of 3, 4, 5, 7 or
        // 8. A number whose second digit is 6 fails and shows the toast, and no request is sent.
        if (!TextUtils.isEmpty(this.mobile) && mobile.toString().matches("^1([37584][0-9])\\d{8}$")) {
            this.sendingCode = true;
            this.view.showLoadingDialog("正在发送");
            // The send button counts down from here, so a second tap cannot send again meanwhile.
            this.view.startCaptchaCountdown();
            // The params are built at this moment, so a captcha answer has to be set before the
            // send is tapped again.
            this.addSubscription(((DataRepository2) this.model).sendCode(this.buildCaptchaParams())
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(MainScheduler.get(), true)
                    .subscribe(new ResultConsumer<VerifyCodeEntity>() {
                        @Override
                        public void accept(VerifyCodeEntity verifyCodeEntity) throws Exception {
                            if (verifyCodeEntity != null && view != null) {
                                view.dismissProgress();
                                handleCodeResult(verifyCodeEntity);
                            }

                        }
                    }, new ErrorConsumer() {
                        @Override
                        public void accept(Error error) {
                            if (view != null) {
                                view.dismissProgress();
                            }

                        }
                    }));
        } else {
            this.view.showToast("请输入正确的手机号", null);
        }

    }


    /**
     * Turns off login and send and hides clear, whatever text is currently entered.
     */
    public void resetSendButton() {
        this.view.setLoginButtonEnabled(false);
        this.view.setClearButtonVisible(false);
        this.view.updateCaptchaButton(this.getSendButtonText(), false);
    }

    /**
     * Depends only on sendingCode. Before the first send it shows the send text, and afterwards
     * the resend text.
     */
    public final String getSendButtonText() {
        return this.sendingCode ? MyApp.getAppContext().getString(R.string.resend) : MyApp.getAppContext().getString(R.string.login_send_text);
    }


    /**
     * Logs in with the phone params straight away, so mobile and verifyCode must already be set.
     */
    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
        loginWithParams(buildLoginParams());
    }

    /**
     * Hands the Weixin code request the view's context. Its callback goes to onWeixinCallback.
     */
    public void requestWeixinCode() {
        (new WeixinCodeRequester()).request(this.view.getContext(), (resultCode, code) -> {
            this.onWeixinCallback(resultCode, code);
        });
    }

    public void resetCaptchaState() {
        this.captchaPassed = false;
        if (this.view != null) {
            this.view.updateCaptchaButton(this.getSendButtonText(), !TextUtils.isEmpty(this.mobile));
        }

    }

    /**
     * With ads enabled, the saved ad page opens only when the ad item has an image URL and either
     * its round type is 1 or the boolean pref for its id is false. Otherwise the home screen
     * opens. In every case the view finishes, including when ads are disabled and nothing is
     * launched.
     */
    public void onSkipClicked() {
        if (this.adEnabled) {
            this.view.hideKeyboard();
            AdEntity.AdItem adItem = AppPrefs.loadAdItem(this.view.getContext());
            Intent intent;
            if (adItem != null && !TextUtils.isEmpty(adItem.getImageUrl())) {
                if (adItem.getRoundType() == 1 || !AppPrefs.getBooleanPref(adItem.getId())) {
                    intent = AdPageActivity.createIntent(this.view.getContext(), adItem.getAddress(), adItem.getId());
                    this.view.getContext().startActivity(intent);
                } else {
                    intent = TKHomeActivity.Launcher.createIntent(this.view.getContext());
                    this.view.getContext().startActivity(intent);
                }
            } else {
                intent = TKHomeActivity.Launcher.createIntent(this.view.getContext());
                this.view.getContext().startActivity(intent);
            }
        }

        this.view.finish();
    }

    /**
     * Shared by the phone, Weixin code and Weixin auth paths. An error only dismisses progress and
     * shows no message.
     */
    public final void loginWithParams(HashMap<String, Object> loginParams) {
        this.view.showLoadingDialog("正在登陆");
        this.addSubscription(((DataRepository2) this.model).login(loginParams)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainScheduler.get(), true)
                .subscribe(new ResultConsumer<LoginEntity>() {
                    @Override
                    public void accept(LoginEntity loginEntity) throws Exception {
                        if (loginEntity != null && view != null) {
                            view.dismissProgress();
                            handleLoginResult(loginEntity);
                        }

                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Error error) {
                        if (view != null) {
                            view.dismissProgress();
                        }

                    }
                }));
    }


    /**
     * The helper is kept in a field so that onActivityResult can forward results to it. On
     * success, the helper's params go into loginWithParams.
     */
    public void startWeixinLogin() {
        this.weixinAuth = new WeixinAuthHelper();
        this.weixinAuth.start((Activity) this.view.getContext(), new WeixinAuthHelper.AuthListener() {
            @Override
            public void onCancel() {
                ((LoginView) view).dismissProgress();
                ToastUtils.show("授权取消");
            }

            @Override
            public void onSuccess(HashMap<String, Object> params) {
                loginWithParams(params);
            }

            @Override
            public void onFail() {
                ((LoginView) view).dismissProgress();
                ToastUtils.show("登录失败");
            }
        });
    }

    /**
     * Opens account login with request code 1000 and passes on the ad flag.
     */
    public void openAccountLogin() {
        ((Activity) this.view.getContext()).startActivityForResult(LoginByAccountActivity.newIntent(this.view.getContext(), this.adEnabled), 1000);
    }

    /**
     * weixinAuth is only assigned in startWeixinLogin, so that call must come before this one.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.weixinAuth.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * 200 marks the captcha as passed, clears the captcha fields, restarts the countdown and
     * closes the dialog. Codes 700–703 ask for a captcha: if both the captcha and its id are
     * present, the id is stored and the dialog shown, otherwise the dialog closes with an error.
     * Any other code is an error. Example: 701 with a captcha shows the dialog, and after
     * setCaptcha the next send includes captcha_id and captcha.
     */
    public final void handleCodeResult(VerifyCodeEntity codeEntity) {
        if (codeEntity.getStatusCode() == 200) {
            this.captchaPassed = true;
            this.captchaId = "";
            this.captcha = "";
            this.view.startCaptchaCountdown();
            this.view.showToast(codeEntity.getMessage(), ColorUtils.getDrawable(MyApp.getAppContext(), R.drawable.ic_send_sucess));
            this.view.dismissCaptchaDialog();
        } else if (codeEntity.getStatusCode() != 701 && codeEntity.getStatusCode() != 702 && codeEntity.getStatusCode() != 703 && codeEntity.getStatusCode() != 700) {
            this.showCodeError(codeEntity.getMessage());
        } else if (codeEntity.getCaptchaResult() != null && !TextUtils.isEmpty(codeEntity.getCaptchaResult().getCaptcha()) && !TextUtils.isEmpty(codeEntity.getCaptchaResult().getCaptchaId())) {
            this.captchaId = codeEntity.getCaptchaResult().getCaptchaId();
            this.view.showCaptchaDialog(codeEntity.getCaptchaResult().getCaptcha(), codeEntity.getMessage());
        } else {
            this.view.dismissCaptchaDialog();
            this.showCodeError(codeEntity.getMessage());
        }

    }

    /**
     * 200 finishes with OK, exits the page and saves the user. 802 shows the input-error icon
     * toast. Any other code shows the server message.
     */
    public final void handleLoginResult(LoginEntity loginEntity) {
        if (loginEntity.getStatusCode() == 200) {
            this.view.finishWithOk();
            this.view.exitPage();
            UserManager.getInstance().saveUser(loginEntity);
        } else if (loginEntity.getStatusCode() == 802) {
            ToastUtils.showIconToast(MyApp.getAppContext().getString(R.string.input_error), ColorUtils.getDrawable(MyApp.getAppContext(), R.drawable.ic_verify_code_error));
        } else {
            ToastUtils.show(loginEntity.getMessage());
        }

    }
}
