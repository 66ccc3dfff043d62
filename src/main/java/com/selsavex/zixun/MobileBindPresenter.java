/*
 * Each call forwards to AccountRepository and returns the result to the caller's callback; bind
 * and send-code take their parameters from the view.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.account.MergeAccountEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;

/**
 * 绑定手机号：发短信验证码、换图形验证码、提交绑定（手机号已属其他账号时返回可选的账号）
 */
public class MobileBindPresenter extends BasePresenter<AccountRepository, AccountBindView> {

    public MobileBindPresenter(AccountBindView view) {
        super(new AccountRepository(), view);
    }

    @SuppressWarnings("unchecked")
    public void bindMobile(RemoteCallbacks.ResultCallback<MergeAccountEntity, Error> callback) {
        request(model.mergeAccount(view.getBindParams()), callback);
    }

    @SuppressWarnings("unchecked")
    public void sendVerifyCode(RemoteCallbacks.ResultCallback<VerifyCodeEntity, Error> callback) {
        request(model.sendVerifyCode(view.getSendCodeParams()), callback);
    }

    public void resendVerifyCode(RemoteCallbacks.ResultCallback<VerifyCodeEntity, Error> callback) {
        // Unlike sendVerifyCode, this takes no parameters from the view.
        request(model.requestVerifyCode(), callback);
    }
}
