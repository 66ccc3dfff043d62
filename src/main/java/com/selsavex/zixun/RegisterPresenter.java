/*
 * Account presenter whose methods read request parameters from the view at call time, build the
 * call on the account service and pass it, with the callback, to the inherited request. Callbacks
 * receive entities on success and Error on failure.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.account.CheckCodePassWordCEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;

/**
 * 注册和找回密码页：每个请求的参数取自页面
 */
public class RegisterPresenter extends BasePresenter<AccountApiService, RegisterView> {

    public RegisterPresenter(RegisterView view) {
        super(new AccountApiService(), view);
    }

    /** 校验手机号和短信验证码 */
    public void checkCodePassword(RemoteCallbacks.ResultCallback<CheckCodePassWordCEntity, Error> callback) {
        // Parameters are not cached, so the view must have its form data ready when this is
        // called.
        request(model.checkPassword(view.getLoginCheckParams()), callback);
    }

    /** 找回密码的短信验证码 */
    public void getResetPasswordCode(RemoteCallbacks.ResultCallback<VerifyCodeEntity, Error> callback) {
        request(model.sendVerifyCode(view.getCaptchaParams()), callback);
    }

    /** 注册的短信验证码 */
    public void getRegisterCode(RemoteCallbacks.ResultCallback<VerifyCodeEntity, Error> callback) {
        request(model.sendSmsCode(view.getCaptchaVerifyParams()), callback);
    }

    public void login(RemoteCallbacks.ResultCallback<LoginEntity, Error> callback) {
        request(model.loginByPassword(view.getPasswordLoginParams()), callback);
    }

    public void register(RemoteCallbacks.ResultCallback<LoginEntity, Error> callback) {
        // Unlike the other methods, this goes through the general ApiService from RemoteCallbacks
        // instead of the account model.
        request(RemoteCallbacks.getService().register(view.getAccountParams()), callback);
    }

    public void changePassword(RemoteCallbacks.ResultCallback<BaseEntity, Error> callback) {
        request(model.resetPassword(view.getResetPasswordParams()), callback);
    }
}
