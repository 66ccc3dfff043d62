/*
 * Contract for the phone login page: the login button, progress and toasts, the captcha countdown
 * and image-captcha dialog, and several ways to leave the page, of which finishWithOk reports
 * success to the caller.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 手机号登录页，PhoneLoginPresenter 通过它更新界面
 */
public interface LoginView {

    Context getContext();

    void setLoginButtonEnabled(boolean enabled);

    void showLoadingDialog(String msg);

    void showProgress();

    void dismissProgress();

    void showToast(String msg, Drawable iconDrawable);

    /** 验证码已发出，发送按钮开始倒计时 */
    void startCaptchaCountdown();

    void hideKeyboard();

    void trackLoginIgnored();

    void exitPage();

    void finish();

    /** 登录成功，给打开登录页的页面返回 OK */
    void finishWithOk();

    void dismissCaptchaDialog();

    void updateCaptchaButton(String content, boolean enabled);

    void showCaptchaDialog(String captchaImgUrl, String detailInfo);

    void setClearButtonVisible(boolean visible);
}
