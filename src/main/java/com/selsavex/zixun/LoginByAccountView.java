/*
 * Contract the presenter uses to update the login page; getContext must be an Activity, since the
 * presenter casts it for QQ, WeChat and skip.
 */
package com.selsavex.zixun;

import android.content.Context;

/**
 * 账号密码登录页，LoginByAccountPresenter 通过它更新界面
 */
public interface LoginByAccountView {

    Context getContext();

    void setLoginButtonEnabled(boolean enabled);

    void setClearAccountVisible(boolean visible);

    void setPwdVisible(boolean visible);

    void setClearPwdVisible(boolean visible);

    void showProgress();

    void dismissProgress();

    /** 给打开登录页的页面返回登录成功 */
    void setResultSuccess();

    void closeAfterLogin();
}
