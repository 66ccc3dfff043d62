/*
 * Drives the account-and-password login page through LoginByAccountView and sends logins through
 * the repository. The text-change callbacks record the fields and keep the login button enabled
 * only while both are non-empty. Password login and the WeChat path both end in loginWith, which
 * shows progress, calls request and, on a 200 status, saves the user and closes the page. QQ login
 * reports through qqListener, which only hears results if the page forwards them via
 * handleActivityResult.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.ui.TKHomeActivity;
import com.selsavex.zixun.ui.register.RegisterActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;

/**
 * 账号密码登录：两项都填了才能登录；登录成功后保存用户并关闭页面
 */
public class LoginByAccountPresenter extends BasePresenter<DataRepository2, LoginByAccountView> {

    public CharSequence account;
    public CharSequence password;
    public boolean passwordVisible;
    private WeixinAuthHelper weixinAuth;
    private final IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError error) {
            ToastUtils.show("登录失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.show("授权取消");
        }
    };

    public LoginByAccountPresenter(DataRepository2 repository, LoginByAccountView view) {
        super(repository, view);
    }

    /**
     * Initial state: no clear buttons, password masked, login disabled until both fields get text.
     */
    public void start() {
        view.setClearAccountVisible(false);
        view.setClearPwdVisible(false);
        view.setPwdVisible(false);
        view.setLoginButtonEnabled(false);
    }

    /** 登录页收到的跳过事件：关闭页面 */
    public void handleEvent() {
        view.closeAfterLogin();
    }

    public void onAccountTextChanged(CharSequence s) {
        account = s;
        view.setClearAccountVisible(!TextUtils.isEmpty(s));
        updateLoginButton();
    }

    public void onPwdTextChanged(CharSequence s) {
        password = s;
        view.setClearPwdVisible(!TextUtils.isEmpty(s));
        updateLoginButton();
    }

    private void updateLoginButton() {
        // TextUtils.isEmpty is true for null, so the button stays off until both callbacks have
        // delivered text.
        view.setLoginButtonEnabled(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password));
    }

    public void togglePwdVisible() {
        passwordVisible = !passwordVisible;
        view.setPwdVisible(passwordVisible);
    }

    public void forgetPwd() {
        view.getContext().startActivity(RegisterActivity.createIntent(view.getContext(), 2, ""));
    }

    public void register() {
        view.getContext().startActivity(RegisterActivity.createIntent(view.getContext(), 1, ""));
    }

    /** 从启动流程进来时跳过去首页 */
    public void skip() {
        // Casts the context to Activity, so the view must be backed by one; the page is closed
        // whether or not home is opened.
        if (((Activity) view.getContext()).getIntent().getBooleanExtra("intent.extra.IS_FROM_LAUNCH", false)) {
            view.getContext().startActivity(TKHomeActivity.Launcher.createIntent(view.getContext()));
        }
        view.closeAfterLogin();
    }

    public void login(boolean remember) {
        HashMap<String, Object> params = new HashMap<>();
        // account and password are set only by the text-change callbacks, so both must have fired
        // first; the login button is only enabled after that.
        params.put("mobile", account.toString());
        params.put("password", password.toString());
        params.put("remember", remember ? 1 : 0);
        loginWith(model.loginByPassword(params));
    }

    private void loginWith(Observable2<LoginEntity> call) {
        view.showProgress();
        request(call, new RemoteCallbacks.ResultCallback<LoginEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(LoginEntity entity) {
                view.dismissProgress();
                // Any other status shows the server message as a toast and the page stays open.
                if (entity.getStatusCode() == 200) {
                    UserManager.getInstance().saveUser(entity);
                    view.setResultSuccess();
                    view.closeAfterLogin();
                } else {
                    ToastUtils.show(entity.getMessage());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                // A failed request only hides the progress; no message is shown here.
                view.dismissProgress();
            }
        });
    }

    public void loginByQq() {
        Tencent.createInstance(MyApp.getAppId(), view.getContext()).login((Activity) view.getContext(), "all", qqListener);
    }

    public void loginByWeChat() {
        // A new helper per tap, kept in weixinAuth; a successful authorization hands its params to
        // loginByCode and then to the same loginWith handling.
        weixinAuth = new WeixinAuthHelper();
        weixinAuth.start((Activity) view.getContext(), new WeixinAuthHelper.AuthListener() {
            @Override
            public void onCancel() {
                ToastUtils.show("授权取消");
            }

            @Override
            public void onSuccess(HashMap<String, Object> params) {
                loginWith(model.loginByCode(params));
            }

            @Override
            public void onFail() {
                ToastUtils.show("登录失败");
            }
        });
    }

    /** QQ 授权页的结果 */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ results arrive as activity results; without forwarding them here qqListener never
        // hears about errors or cancellation.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }
}
