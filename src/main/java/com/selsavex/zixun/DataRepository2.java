/*
 * Single shared login data source that exposes three inherited AccountApiService calls under the
 * names the login page uses, passing params through unchanged.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;

import java.util.HashMap;

/**
 * 登录页的数据来源：图形验证码、短信验证码和验证码登录
 */
public class DataRepository2 extends AccountApiService {

    private static final DataRepository2 INSTANCE = new DataRepository2();

    public static DataRepository2 getInstance() {
        return INSTANCE;
    }

    /** 取新的图形验证码；参数目前不用 */
    public Observable2<VerifyCodeEntity> fetchCaptcha(HashMap params) {
        return getVerifyCode();
    }

    /**
     * Sending the SMS code answers with the same VerifyCodeEntity type as the captcha.
     */
    public Observable2<VerifyCodeEntity> sendCode(HashMap params) {
        return sendSmsCode(params);
    }

    public Observable2<LoginEntity> login(HashMap params) {
        return loginByCode(params);
    }
}
