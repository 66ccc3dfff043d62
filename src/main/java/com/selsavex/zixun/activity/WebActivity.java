/*
 * Web screen that loads the URL from its intent and routes login, WeChat pay and permission
 * events. setupViews creates a SimpleWebViewDelegate before the base class builds the web view.
 * Payment callback registration and permission results are forwarded to that delegate, and
 * onDestroy releases it before the base teardown. A sign-in request from the page opens the login
 * screen through LinkRouter.
 */
package com.selsavex.zixun.activity;

import android.content.Context;
import android.content.Intent;

import com.selsavex.zixun.BasePresenter;
import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.WXPayCallback;
import com.selsavex.zixun.model.webView.SimpleWebViewDelegate;
import com.selsavex.zixun.ui.base.BaseWebActivity;

/**
 * 通用网页页面：打开传入的地址。网页的 JS 请求走 ISimpleWebViewDelegate 的默认实现；
 * 支付结果回调和权限结果交给 SimpleWebViewDelegate
 */
public class WebActivity extends BaseWebActivity<BasePresenter> {

    /**
     * BaseWebActivity loads the page named by this extra
     */
    public static final String EXTRA_URL = "extra_url";

    public static Intent createIntentForUrl(Context context, String url) {
        return new Intent(context, WebActivity.class).putExtra(EXTRA_URL, url);
    }

    /**
     * Builds the same intent as createIntentForUrl; either name can be used.
     */
    public static Intent createIntent(Context context, String url) {
        return createIntentForUrl(context, url);
    }

    private SimpleWebViewDelegate delegate;

    @Override
    public void setupViews() {
        // the web view registers with the delegate while BaseWebActivity sets it up
        delegate = new SimpleWebViewDelegate(this);
        // registerWXPayCallback dereferences delegate, so delegate must already exist when the
        // base setup runs.
        super.setupViews();
    }

    @Override
    public void onDestroy() {
        // The delegate is released before the base class tears down the activity.
        delegate.destroy();
        super.onDestroy();
    }

    @Override
    public void onSignRequired() {
        // The page's sign-in request always goes to the login screen; nothing else runs here.
        LinkRouter.openLogin(this);
    }

    @Override
    public void registerWXPayCallback(WXPayCallback callback) {
        delegate.registerWXPayCallback(callback);
    }

    @Override
    public void unregisterWXPayCallback(WXPayCallback callback) {
        delegate.unregisterWXPayCallback(callback);
    }

    /** 权限结果也交给代理，由它转给 EasyPermissions */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Base handling runs first, then the delegate sees the same request code and grant
        // results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
