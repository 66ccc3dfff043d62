/*
 * Thin facade for account calls: each method forwards its arguments to the object returned by the
 * inherited getService() and returns that call's Observable2 unchanged. It covers sending and
 * fetching verification codes, password checks, SMS codes, password and code logins, and password
 * reset. No state is kept here, and the raw HashMap parameters are passed through as given with no
 * checks.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.account.CheckCodePassWordCEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;

import java.util.HashMap;

public class AccountApiService extends RemoteCallbacks {

    public Observable2<VerifyCodeEntity> sendVerifyCode(HashMap params) {
        return getService().sendVerifyCode(params);
    }

    /**
     * Unlike sendVerifyCode, this variant takes no parameters and relies on the service alone.
     */
    public Observable2<VerifyCodeEntity> getVerifyCode() {
        return getService().getVerifyCode();
    }

    public Observable2<CheckCodePassWordCEntity> checkPassword(HashMap params) {
        return getService().checkPassword(params);
    }

    public Observable2<VerifyCodeEntity> sendSmsCode(HashMap params) {
        return getService().sendSmsCode(params);
    }

    public Observable2<LoginEntity> loginByPassword(HashMap params) {
        return getService().loginByPassword(params);
    }

    public Observable2<LoginEntity> loginByCode(HashMap params) {
        return getService().loginByCode(params);
    }

    public Observable2<BaseEntity> resetPassword(HashMap params) {
        return getService().resetPassword(params);
    }

}
