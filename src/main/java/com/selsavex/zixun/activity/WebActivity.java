package com.selsavex.zixun.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalderix.view.webview.WebViewDelegate;
import com.selsavex.zixun.BasePresenter;
import com.selsavex.zixun.CTListenerHolder;
import com.selsavex.zixun.JiaWebView;
import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.ShareContent;
import com.selsavex.zixun.TitleBarActions;
import com.selsavex.zixun.WXPayCallback;
import com.selsavex.zixun.model.webView.SimpleWebViewDelegate;
import com.selsavex.zixun.ui.base.BaseWebActivity;

import java.util.List;

/**
 * 通用网页页面：打开传入的地址；网页的 JS 请求交给 SimpleWebViewDelegate
 */
public class WebActivity extends BaseWebActivity<BasePresenter> {

    /**
     * BaseWebActivity loads the page named by this extra
     */
    public static final String EXTRA_URL = "extra_url";

    public static Intent createIntentForUrl(Context context, String url) {
        return new Intent(context, WebActivity.class).putExtra(EXTRA_URL, url);
    }

    public static Intent createIntent(Context context, String url) {
        return createIntentForUrl(context, url);
    }

    private SimpleWebViewDelegate delegate;

    @Override
    public void setupViews() {
        // the web view registers with the delegate while BaseWebActivity sets it up
        delegate = new SimpleWebViewDelegate(this);
        super.setupViews();
    }

    @Override
    public void onDestroy() {
        delegate.destroy();
        super.onDestroy();
    }

    @Override
    public void onSignRequired() {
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

    @Override
    public void backForward(String jsonParams) {
        delegate.backForward(jsonParams);
    }

    @Override
    public void shareEnable(boolean enable) {
        delegate.shareEnable(enable);
    }

    @Override
    public void call(String phone) {
        delegate.call(phone);
    }

    @Override
    public void documentIsEmpty(boolean isEmpty) {
        delegate.documentIsEmpty(isEmpty);
    }

    @Override
    public void finishActivity() {
        delegate.finishActivity();
    }

    @Override
    public String getAbsoluteFaceImageUrl() {
        return delegate.getAbsoluteFaceImageUrl();
    }

    @Override
    public String getCityName() {
        return delegate.getCityName();
    }

    @Override
    public String getCityPinYin() {
        return delegate.getCityPinYin();
    }

    @Override
    public String getCitySource() {
        return delegate.getCitySource();
    }

    @Override
    public String getCityTag() {
        return delegate.getCityTag();
    }

    @Override
    public String getExternalIP() {
        return delegate.getExternalIP();
    }

    @Override
    public String getH5Host() {
        return delegate.getH5Host();
    }

    @Override
    public String getH5Schema() {
        return delegate.getH5Schema();
    }

    @Override
    public String getLastActionInfo() {
        return delegate.getLastActionInfo();
    }

    @Override
    public String getLastEventId() {
        return delegate.getLastEventId();
    }

    @Override
    public String getLastEventTitle() {
        return delegate.getLastEventTitle();
    }

    @Override
    public String getLastObjectId() {
        return delegate.getLastObjectId();
    }

    @Override
    public String getLastObjectIndex() {
        return delegate.getLastObjectIndex();
    }

    @Override
    public String getLastObjectSch() {
        return delegate.getLastObjectSch();
    }

    @Override
    public String getLastPageId() {
        return delegate.getLastPageId();
    }

    @Override
    public Double getLatitude() {
        return delegate.getLatitude();
    }

    @Override
    public String getLbsCityName() {
        return delegate.getLbsCityName();
    }

    @Override
    public String getLbsCityPinyin() {
        return delegate.getLbsCityPinyin();
    }

    @Override
    public String getLifeCycleSessionId() {
        return delegate.getLifeCycleSessionId();
    }

    @Override
    public Double getLongitude() {
        return delegate.getLongitude();
    }

    @Override
    public String getNickName() {
        return delegate.getNickName();
    }

    @Override
    public String getSessionId() {
        return delegate.getSessionId();
    }

    @Override
    public String getSign() {
        return delegate.getSign();
    }

    @Override
    public String getLoginUserId() {
        return delegate.getLoginUserId();
    }

    @Override
    public String getUserIdEncrypted() {
        return delegate.getUserIdEncrypted();
    }

    @Override
    public String getUserIdMd5(String date) {
        return delegate.getUserIdMd5(date);
    }

    @Override
    public String getWxAppId() {
        return delegate.getWxAppId();
    }

    @Override
    public TitleBarActions getZixunScheme() {
        return delegate.getZixunScheme();
    }

    @Override
    public boolean handleCustomScheme(String url) {
        return delegate.handleCustomScheme(url);
    }

    @Override
    public boolean isAllowTestDomain() {
        return delegate.isAllowTestDomain();
    }

    @Override
    public void jumpLogin() {
        delegate.jumpLogin();
    }

    @Override
    public void logout() {
        delegate.logout();
    }

    @Override
    public void locate(WebViewDelegate.ResultCallback<Double, Double> callback) {
        delegate.locate(callback);
    }

    @Override
    public void onBonus() {
        delegate.onBonus();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        delegate.onPermissionsDenied(requestCode, perms);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        delegate.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        delegate.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
    }

    @Override
    public void openPDF(String url, String title) {
        delegate.openPDF(url, title);
    }

    @Override
    public void openPushDialog(int channel_type) {
        delegate.openPushDialog(channel_type);
    }

    @Override
    public void popup(String jsonParams) {
        delegate.popup(jsonParams);
    }

    @Override
    public void preLoad(String preloadUrls) {
        delegate.preLoad(preloadUrls);
    }

    @Override
    public void preReLoad(String preloadUrls) {
        delegate.preReLoad(preloadUrls);
    }

    @Override
    public String reflectUrl(String jsonParams) {
        return delegate.reflectUrl(jsonParams);
    }

    @Override
    public void scan() {
        delegate.scan();
    }

    @Override
    public void setTitleBarText(String content) {
        delegate.setTitleBarText(content);
    }

    @Override
    public void setTitleBarVisibility(boolean visible) {
        delegate.setTitleBarVisibility(visible);
    }

    @Override
    public void share(ShareContent shareContent, WebViewDelegate.ResultCallback<Integer, String> callback) {
        delegate.share(shareContent, callback);
    }

    @Override
    public void showExclusiveLiveTipCallback() {
        delegate.showExclusiveLiveTipCallback();
    }

    @Override
    public void updateTitleBarUI(String title, String type) {
        delegate.updateTitleBarUI(title, type);
    }

    @Override
    public String getMiniProUserNameForPay() {
        return delegate.getMiniProUserNameForPay();
    }

    @Override
    public CTListenerHolder.CTListener getCTListener() {
        return delegate.getCTListener();
    }
}
