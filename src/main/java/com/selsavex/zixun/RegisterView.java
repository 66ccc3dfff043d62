/*
 * View contract that supplies request parameters, as maps, for login checks, accounts, captchas,
 * password resets and password login.
 */
package com.selsavex.zixun;

import java.util.HashMap;

public interface RegisterView extends BaseView2 {

    HashMap<String, Object> getLoginCheckParams();

    HashMap<String, Object> getAccountParams();

    HashMap<String, Object> getCaptchaParams();

    HashMap<String, Object> getCaptchaVerifyParams();

    HashMap<String, Object> getResetPasswordParams();

    HashMap<String, Object> getPasswordLoginParams();

}
