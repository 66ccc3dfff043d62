/*
 * A concrete web view delegate built from a Context that adds pay-result delivery on top of the
 * shared defaults. The constructor subscribes to the app EventBus, and handleWxPayEvent passes
 * each WxPayEvent to the single WXPayCallback stored by registerWXPayCallback. Pay results
 * therefore reach a callback only while one is registered and the subscription is live. destroy
 * ends that subscription and must be called by the host when the delegate is done. Apart from
 * getActivity and the pay-callback pair, the overrides forward to the same helper classes with the
 * same arguments as the interface defaults.
 */
package com.selsavex.zixun.model.webView;

import android.app.Activity;
import android.content.Context;

import com.selsavex.zixun.JiaWebView;
import com.selsavex.zixun.CTListenerHolder;
import com.selsavex.zixun.Disposable;
import com.selsavex.zixun.EventBus;
import com.selsavex.zixun.MainScheduler;
import com.selsavex.zixun.PermissionHelper;
import com.selsavex.zixun.ShareContent;
import com.selsavex.zixun.SimpleWebViewDelegateDefaults;
import com.selsavex.zixun.TitleBarActions;
import com.selsavex.zixun.WXPayCallback;
import com.selsavex.zixun.WXPayResult;
import com.selsavex.zixun.WebViewDelegateDefaults;
import com.selsavex.zixun.WxPayEvent;
import com.dalderix.view.webview.WebViewDelegate;

import java.util.List;

public class SimpleWebViewDelegate implements ISimpleWebViewDelegate, PermissionHelper.PermissionCallbacks {

    /**
     * A single slot: registering replaces any earlier callback, and at most one callback receives
     * each pay event.
     */
    private WXPayCallback wxPayResultHandler;
    /**
     * Read only by getActivity in this class. A non-Activity Context makes the nested handlers in
     * ISimpleWebViewDelegate skip their login and sign steps.
     */
    private final Context mContext;
    /**
     * Set in the constructor from subscribe and released only in destroy.
     */
    private Disposable disposable;

    /**
     * The subscription starts during construction, before any callback can be registered. Events
     * that arrive while wxPayResultHandler is null are dropped, not queued.
     */
    public SimpleWebViewDelegate(final Context context) {
        mContext = context;
        // forward WeChat pay results from the event bus to the registered callback
        disposable = EventBus.getInstance().toObservable()
                .observeOn(MainScheduler.get())
                .subscribe(it -> handleWxPayEvent(it));
    }

    /**
     * Accepts any bus object but acts only on WxPayEvent instances, and only while a handler is
     * set. The event's code, message and orderId are copied into a new WXPayResult whose first
     * argument is false and whose last is an empty string. For example, an event with orderId A1
     * yields WXPayResult(false, code, message, A1, "").
     */
    private void handleWxPayEvent(Object it) throws Exception {
        if (wxPayResultHandler != null && it instanceof WxPayEvent) {
            wxPayResultHandler.onWXPayResult(new WXPayResult(false, ((WxPayEvent) it).code, ((WxPayEvent) it).message, ((WxPayEvent) it).orderId, ""));
        }
    }

    /**
     * After this call, bus events no longer reach handleWxPayEvent even if a callback is still
     * registered. The registered callback itself is left in place.
     */
    public void destroy() {
        disposable.dispose();
    }

    @Override
    public Activity getActivity() {
        // Returns the Context only when it is an Activity. An application or service Context
        // yields null, which ctAuthFail, requestPreLoginFail and UserActions.sign check before
        // acting.
        return mContext instanceof Activity ? (Activity) mContext : null;
    }

    @Override
    public void registerWXPayCallback(WXPayCallback callback) {
        // Replaces the stored callback. Registering the same callback twice changes nothing, and
        // registering a second one supersedes the first without notice.
        wxPayResultHandler = callback;
    }

    @Override
    public void unregisterWXPayCallback(WXPayCallback callback) {
        // Clears the slot without comparing the argument with the stored callback.
        wxPayResultHandler = null;
    }

    @Override
    public void backForward(String jsonParams) {
        SimpleWebViewDelegateDefaults.backForward(this, jsonParams);
    }

    @Override
    public void call(String phone) {
        SimpleWebViewDelegateDefaults.call(this, phone);
    }

    @Override
    public void collectCheck(boolean check) {
        WebViewDelegateDefaults.collectCheck(this, check);
    }

    @Override
    public void documentIsEmpty(boolean isEmpty) {
        SimpleWebViewDelegateDefaults.documentIsEmpty(this, isEmpty);
    }

    @Override
    public void filterCheck(boolean check) {
        WebViewDelegateDefaults.filterCheck(this, check);
    }

    /**
     * LogoutCloser.closeActivity lands here, so logout-driven closing goes through
     * SimpleWebViewDelegateDefaults.finishActivity.
     */
    @Override
    public void finishActivity() {
        SimpleWebViewDelegateDefaults.finishActivity(this);
    }

    @Override
    public String getAbsoluteFaceImageUrl() {
        return SimpleWebViewDelegateDefaults.getAbsoluteFaceImageUrl(this);
    }

    /**
     * UserActions.sign reaches the listener through this method, with the same forwarding as the
     * interface default.
     */
    @Override
    public CTListenerHolder.CTListener getCTListener() {
        return SimpleWebViewDelegateDefaults.getCTListener(this);
    }

    @Override
    public String getCityName() {
        return SimpleWebViewDelegateDefaults.getCityName(this);
    }

    @Override
    public String getCityPinYin() {
        return SimpleWebViewDelegateDefaults.getCityPinYin(this);
    }

    @Override
    public String getCitySource() {
        return SimpleWebViewDelegateDefaults.getCitySource(this);
    }

    @Override
    public String getCityTag() {
        return SimpleWebViewDelegateDefaults.getCityTag(this);
    }

    @Override
    public String getExternalIP() {
        return SimpleWebViewDelegateDefaults.getExternalIP(this);
    }

    /**
     * Host and schema come from WebViewDelegateDefaults, while city, user and session values come
     * from SimpleWebViewDelegateDefaults.
     */
    @Override
    public String getH5Host() {
        return WebViewDelegateDefaults.getH5Host(this);
    }

    @Override
    public String getH5Schema() {
        return WebViewDelegateDefaults.getH5Schema(this);
    }

    @Override
    public String getLastActionInfo() {
        return SimpleWebViewDelegateDefaults.getLastActionInfo(this);
    }

    @Override
    public String getLastEventId() {
        return SimpleWebViewDelegateDefaults.getLastEventId(this);
    }

    @Override
    public String getLastEventTitle() {
        return SimpleWebViewDelegateDefaults.getLastEventTitle(this);
    }

    @Override
    public String getLastObjectId() {
        return SimpleWebViewDelegateDefaults.getLastObjectId(this);
    }

    @Override
    public String getLastObjectIndex() {
        return SimpleWebViewDelegateDefaults.getLastObjectIndex(this);
    }

    @Override
    public String getLastObjectSch() {
        return SimpleWebViewDelegateDefaults.getLastObjectSch(this);
    }

    @Override
    public String getLastPageId() {
        return SimpleWebViewDelegateDefaults.getLastPageId(this);
    }

    @Override
    public Double getLatitude() {
        return SimpleWebViewDelegateDefaults.getLatitude(this);
    }

    @Override
    public String getLbsCityName() {
        return SimpleWebViewDelegateDefaults.getLbsCityName(this);
    }

    @Override
    public String getLbsCityPinyin() {
        return SimpleWebViewDelegateDefaults.getLbsCityPinyin(this);
    }

    @Override
    public String getLifeCycleSessionId() {
        return SimpleWebViewDelegateDefaults.getLifeCycleSessionId(this);
    }

    @Override
    public Double getLongitude() {
        return SimpleWebViewDelegateDefaults.getLongitude(this);
    }

    @Override
    public String getMiniProUserNameForPay() {
        return SimpleWebViewDelegateDefaults.getMiniProUserNameForPay(this);
    }

    @Override
    public String getNickName() {
        return SimpleWebViewDelegateDefaults.getNickName(this);
    }

    @Override
    public String getSessionId() {
        return SimpleWebViewDelegateDefaults.getSessionId(this);
    }

    @Override
    public String getSign() {
        return SimpleWebViewDelegateDefaults.getSign(this);
    }

    @Override
    public String getLoginUserId() {
        return SimpleWebViewDelegateDefaults.getUserId(this);
    }

    @Override
    public String getUserIdEncrypted() {
        return SimpleWebViewDelegateDefaults.getUserIdEncrypted(this);
    }

    @Override
    public String getUserIdMd5(String date) {
        return SimpleWebViewDelegateDefaults.getUserIdMd5(this, date);
    }

    @Override
    public String getWxAppId() {
        return SimpleWebViewDelegateDefaults.getWxAppId(this);
    }

    @Override
    public TitleBarActions getZixunScheme() {
        return SimpleWebViewDelegateDefaults.getZixunScheme(this);
    }

    /**
     * Returns whatever SimpleWebViewDelegateDefaults decides for url; nothing here inspects the
     * url first.
     */
    @Override
    public boolean handleCustomScheme(String url) {
        return SimpleWebViewDelegateDefaults.handleCustomScheme(this, url);
    }

    @Override
    public void hideProgress() {
        WebViewDelegateDefaults.hideProgress(this);
    }

    @Override
    public boolean isAllowTestDomain() {
        return SimpleWebViewDelegateDefaults.isAllowTestDomain(this);
    }

    @Override
    public void jumpLogin() {
        SimpleWebViewDelegateDefaults.jumpLogin(this);
    }

    @Override
    public void locate(WebViewDelegate.ResultCallback callback) {
        SimpleWebViewDelegateDefaults.locate(this, callback);
    }

    @Override
    public void logout() {
        SimpleWebViewDelegateDefaults.logout(this);
    }

    @Override
    public void onBonus() {
        WebViewDelegateDefaults.onBonus(this);
    }

    @Override
    public void onLoadChanged(JiaWebView webView, int progress, boolean shareEnable, boolean canGoBack) {
        WebViewDelegateDefaults.onLoadChanged(this, webView, progress, shareEnable, canGoBack);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        SimpleWebViewDelegateDefaults.onPermissionsDenied(this, requestCode, perms);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
        SimpleWebViewDelegateDefaults.onPermissionsGranted(this, requestCode, perms);
    }

    /**
     * Raw permission results go unchanged to SimpleWebViewDelegateDefaults. The granted and denied
     * callbacks above are separate entry points and are not called from this method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SimpleWebViewDelegateDefaults.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        WebViewDelegateDefaults.onScrollChanged(this, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    @Override
    public void openPDF(String url, String title) {
        SimpleWebViewDelegateDefaults.openPDF(this, url, title);
    }

    @Override
    public void openPushDialog(int channelType) {
        SimpleWebViewDelegateDefaults.openPushDialog(this, channelType);
    }

    @Override
    public void popup(String jsonParams) {
        WebViewDelegateDefaults.popup(this, jsonParams);
    }

    /**
     * preLoad and preReLoad pass the same preloadUrls string unchanged to different
     * WebViewDelegateDefaults methods.
     */
    @Override
    public void preLoad(String preloadUrls) {
        WebViewDelegateDefaults.preLoad(this, preloadUrls);
    }

    @Override
    public void preReLoad(String preloadUrls) {
        WebViewDelegateDefaults.preReLoad(this, preloadUrls);
    }

    @Override
    public String reflectUrl(String jsonParams) {
        return WebViewDelegateDefaults.reflectUrl(this, jsonParams);
    }

    @Override
    public void scan() {
        SimpleWebViewDelegateDefaults.scan(this);
    }

    @Override
    public void setTitleBarText(String content) {
        WebViewDelegateDefaults.setTitleBarText(this, content);
    }

    @Override
    public void setTitleBarVisibility(boolean visible) {
        WebViewDelegateDefaults.setTitleBarVisibility(this, visible);
    }

    @Override
    public void share(ShareContent shareContent, WebViewDelegate.ResultCallback callback) {
        SimpleWebViewDelegateDefaults.share(this, shareContent, callback);
    }

    @Override
    public void shareCheck(boolean check) {
        WebViewDelegateDefaults.shareCheck(this, check);
    }

    @Override
    public void shareEnable(boolean enable) {
        WebViewDelegateDefaults.shareEnable(this, enable);
    }

    @Override
    public void showExclusiveLiveTipCallback() {
        WebViewDelegateDefaults.showExclusiveLiveTipCallback(this);
    }

    @Override
    public void showProgress() {
        WebViewDelegateDefaults.showProgress(this);
    }

    /**
     * Title and type go straight to WebViewDelegateDefaults, the same helper the other title bar
     * and progress methods use rather than SimpleWebViewDelegateDefaults.
     */
    @Override
    public void updateTitleBarUI(String title, String type) {
        WebViewDelegateDefaults.updateTitleBarUI(this, title, type);
    }
}
