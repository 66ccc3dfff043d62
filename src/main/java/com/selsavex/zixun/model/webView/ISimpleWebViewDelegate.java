/*
 * Among the methods declared here, only getActivity lacks a body. The pay-callback pair do
 * nothing, and the rest pass this delegate on to SimpleWebViewDelegateDefaults or
 * WebViewDelegateDefaults. The nested classes are small adapters, each keeping the delegate in a
 * public outer field and turning another component's callback into delegate calls. CtLoginListener
 * reacts to login and user-info results, UserActions handles sign and upload, LogoutCloser closes
 * the page on logout, and ShareResultListener turns share outcomes into result codes. ctAuthFail,
 * requestPreLoginFail and sign read outer.getActivity() at call time and skip their step when it
 * is null.
 */
package com.selsavex.zixun.model.webView;

import android.app.Activity;

import com.selsavex.zixun.JiaWebView;
import com.selsavex.zixun.CTListenerHolder;
import com.selsavex.zixun.PermissionHelper;
import com.selsavex.zixun.PermissionRequest;
import com.selsavex.zixun.ShareContent;
import com.selsavex.zixun.SimpleWebViewDelegateDefaults;
import com.selsavex.zixun.TitleBarActions;
import com.selsavex.zixun.WXPayCallback;
import com.selsavex.zixun.WebViewDelegateDefaults;
import com.dalderix.view.webview.WebViewDelegate;
import com.selsavex.zixun.AppEnv;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.UserActionBase;
import com.selsavex.zixun.share.SharePop;
import com.selsavex.zixun.ui.home.BaseUserFragment;
import com.selsavex.zixun.util.ReservationManager;

import java.util.List;

/**
 * Delegate contract for the app's web view. It combines WebViewDelegate callbacks with permission
 * results and adds getZixunScheme, getActivity and getCTListener, which are not overrides. Every
 * method except getActivity has a default that forwards to SimpleWebViewDelegateDefaults or
 * WebViewDelegateDefaults with this delegate.
 */
public interface ISimpleWebViewDelegate extends WebViewDelegate, PermissionHelper.PermissionCallbacks {

    /**
     * Request code named by the PermissionRequest annotation on scan. The permission callbacks
     * below pass their requestCode on to SimpleWebViewDelegateDefaults, where it can be matched
     * against this value.
     */
    int RC_CAMERA = 543;

    /** 只有监听支付结果的代理（SimpleWebViewDelegate）保存回调 */
    @Override
    default void registerWXPayCallback(WXPayCallback callback) {
    }

    /**
     * Empty like the register default, so an implementer that starts storing a callback in
     * registerWXPayCallback must also override this method to release it.
     */
    @Override
    default void unregisterWXPayCallback(WXPayCallback callback) {
    }

    /**
     * The helper class differs from method to method, so check which one a method forwards to
     * before changing behaviour. Title bar, progress, scroll, preload and check-state calls go to
     * WebViewDelegateDefaults; login, location, user, city and permission handling go to
     * SimpleWebViewDelegateDefaults.
     */
    @Override
    default void backForward(String jsonParams) {
        SimpleWebViewDelegateDefaults.backForward(this, jsonParams);
    }

    @Override
    default void shareEnable(boolean enable) {
        WebViewDelegateDefaults.shareEnable(this, enable);
    }

    @Override
    default void call(String phone) {
        SimpleWebViewDelegateDefaults.call(this, phone);
    }

    @Override
    default void collectCheck(boolean check) {
        WebViewDelegateDefaults.collectCheck(this, check);
    }

    @Override
    default void documentIsEmpty(boolean isEmpty) {
        SimpleWebViewDelegateDefaults.documentIsEmpty(this, isEmpty);
    }

    @Override
    default void filterCheck(boolean check) {
        WebViewDelegateDefaults.filterCheck(this, check);
    }

    @Override
    default void finishActivity() {
        SimpleWebViewDelegateDefaults.finishActivity(this);
    }

    @Override
    default String getAbsoluteFaceImageUrl() {
        return SimpleWebViewDelegateDefaults.getAbsoluteFaceImageUrl(this);
    }

    @Override
    default String getCityName() {
        return SimpleWebViewDelegateDefaults.getCityName(this);
    }

    @Override
    default String getCityPinYin() {
        return SimpleWebViewDelegateDefaults.getCityPinYin(this);
    }

    @Override
    default String getCitySource() {
        return SimpleWebViewDelegateDefaults.getCitySource(this);
    }

    @Override
    default String getCityTag() {
        return SimpleWebViewDelegateDefaults.getCityTag(this);
    }

    @Override
    default String getExternalIP() {
        return SimpleWebViewDelegateDefaults.getExternalIP(this);
    }

    @Override
    default String getH5Host() {
        return WebViewDelegateDefaults.getH5Host(this);
    }

    @Override
    default String getH5Schema() {
        return WebViewDelegateDefaults.getH5Schema(this);
    }

    @Override
    default String getLastActionInfo() {
        return SimpleWebViewDelegateDefaults.getLastActionInfo(this);
    }

    @Override
    default String getLastEventId() {
        return SimpleWebViewDelegateDefaults.getLastEventId(this);
    }

    @Override
    default String getLastEventTitle() {
        return SimpleWebViewDelegateDefaults.getLastEventTitle(this);
    }

    @Override
    default String getLastObjectId() {
        return SimpleWebViewDelegateDefaults.getLastObjectId(this);
    }

    @Override
    default String getLastObjectIndex() {
        return SimpleWebViewDelegateDefaults.getLastObjectIndex(this);
    }

    @Override
    default String getLastObjectSch() {
        return SimpleWebViewDelegateDefaults.getLastObjectSch(this);
    }

    @Override
    default String getLastPageId() {
        return SimpleWebViewDelegateDefaults.getLastPageId(this);
    }

    @Override
    default Double getLatitude() {
        return SimpleWebViewDelegateDefaults.getLatitude(this);
    }

    @Override
    default String getLbsCityName() {
        return SimpleWebViewDelegateDefaults.getLbsCityName(this);
    }

    @Override
    default String getLbsCityPinyin() {
        return SimpleWebViewDelegateDefaults.getLbsCityPinyin(this);
    }

    @Override
    default String getLifeCycleSessionId() {
        return SimpleWebViewDelegateDefaults.getLifeCycleSessionId(this);
    }

    @Override
    default Double getLongitude() {
        return SimpleWebViewDelegateDefaults.getLongitude(this);
    }

    @Override
    default String getNickName() {
        return SimpleWebViewDelegateDefaults.getNickName(this);
    }

    @Override
    default String getSessionId() {
        return SimpleWebViewDelegateDefaults.getSessionId(this);
    }

    @Override
    default String getSign() {
        return SimpleWebViewDelegateDefaults.getSign(this);
    }

    /**
     * Keep this pairing in mind: getLoginUserId forwards to
     * SimpleWebViewDelegateDefaults.getUserId.
     */
    @Override
    default String getLoginUserId() {
        return SimpleWebViewDelegateDefaults.getUserId(this);
    }

    @Override
    default String getUserIdEncrypted() {
        return SimpleWebViewDelegateDefaults.getUserIdEncrypted(this);
    }

    @Override
    default String getUserIdMd5(String date) {
        return SimpleWebViewDelegateDefaults.getUserIdMd5(this, date);
    }

    @Override
    default String getWxAppId() {
        return SimpleWebViewDelegateDefaults.getWxAppId(this);
    }

    default TitleBarActions getZixunScheme() {
        return SimpleWebViewDelegateDefaults.getZixunScheme(this);
    }

    @Override
    default boolean handleCustomScheme(String url) {
        return SimpleWebViewDelegateDefaults.handleCustomScheme(this, url);
    }

    @Override
    default void hideProgress() {
        WebViewDelegateDefaults.hideProgress(this);
    }

    @Override
    default boolean isAllowTestDomain() {
        return SimpleWebViewDelegateDefaults.isAllowTestDomain(this);
    }

    @Override
    default void jumpLogin() {
        SimpleWebViewDelegateDefaults.jumpLogin(this);
    }

    @Override
    default void logout() {
        SimpleWebViewDelegateDefaults.logout(this);
    }

    @Override
    default void locate(WebViewDelegate.ResultCallback<Double, Double> callback) {
        SimpleWebViewDelegateDefaults.locate(this, callback);
    }

    @Override
    default void onBonus() {
        WebViewDelegateDefaults.onBonus(this);
    }

    @Override
    default void onLoadChanged(JiaWebView webView, int progress, boolean shareEnable, boolean canGoBack) {
        WebViewDelegateDefaults.onLoadChanged(this, webView, progress, shareEnable, canGoBack);
    }

    /**
     * Nothing in this interface inspects requestCode. It goes unchanged, together with the
     * permission list, to SimpleWebViewDelegateDefaults.
     */
    @Override
    default void onPermissionsDenied(int requestCode, List<String> perms) {
        SimpleWebViewDelegateDefaults.onPermissionsDenied(this, requestCode, perms);
    }

    @Override
    default void onPermissionsGranted(int requestCode, List<String> perms) {
        SimpleWebViewDelegateDefaults.onPermissionsGranted(this, requestCode, perms);
    }

    @Override
    default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SimpleWebViewDelegateDefaults.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    default void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        WebViewDelegateDefaults.onScrollChanged(this, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    @Override
    default void openPDF(String url, String title) {
        SimpleWebViewDelegateDefaults.openPDF(this, url, title);
    }

    @Override
    default void openPushDialog(int channel_type) {
        SimpleWebViewDelegateDefaults.openPushDialog(this, channel_type);
    }

    @Override
    default void popup(String jsonParams) {
        WebViewDelegateDefaults.popup(this, jsonParams);
    }

    @Override
    default void preLoad(String preloadUrls) {
        WebViewDelegateDefaults.preLoad(this, preloadUrls);
    }

    @Override
    default void preReLoad(String preloadUrls) {
        WebViewDelegateDefaults.preReLoad(this, preloadUrls);
    }

    @Override
    default String reflectUrl(String jsonParams) {
        return WebViewDelegateDefaults.reflectUrl(this, jsonParams);
    }

    /**
     * The annotation ties scan to RC_CAMERA; the body itself only forwards to
     * SimpleWebViewDelegateDefaults.scan.
     */
    @PermissionRequest(RC_CAMERA)
    @Override
    default void scan() {
        SimpleWebViewDelegateDefaults.scan(this);
    }

    @Override
    default void setTitleBarText(String content) {
        WebViewDelegateDefaults.setTitleBarText(this, content);
    }

    @Override
    default void setTitleBarVisibility(boolean visible) {
        WebViewDelegateDefaults.setTitleBarVisibility(this, visible);
    }

    @Override
    default void share(ShareContent shareContent, WebViewDelegate.ResultCallback<Integer, String> callback) {
        SimpleWebViewDelegateDefaults.share(this, shareContent, callback);
    }

    @Override
    default void shareCheck(boolean check) {
        WebViewDelegateDefaults.shareCheck(this, check);
    }

    @Override
    default void showExclusiveLiveTipCallback() {
        WebViewDelegateDefaults.showExclusiveLiveTipCallback(this);
    }

    @Override
    default void showProgress() {
        WebViewDelegateDefaults.showProgress(this);
    }

    @Override
    default void updateTitleBarUI(String title, String type) {
        WebViewDelegateDefaults.updateTitleBarUI(this, title, type);
    }

    /**
     * The one abstract method here. SimpleWebViewDelegate returns null when its Context is not an
     * Activity, which is why the nested handlers check the result before opening login or starting
     * sign.
     */
    Activity getActivity();

    @Override
    default String getMiniProUserNameForPay() {
        return SimpleWebViewDelegateDefaults.getMiniProUserNameForPay(this);
    }

    /**
     * UserActions.sign fetches this listener at call time and hands it to
     * CTListenerHolder.startSign, so an implementer overriding this method changes which listener
     * the sign flow reports to.
     */
    default CTListenerHolder.CTListener getCTListener() {
        return SimpleWebViewDelegateDefaults.getCTListener(this);
    }

    /**
     * Implements CTListenerHolder.CTListener while keeping no state beyond the delegate. It reads
     * the Activity afresh on each callback, so it follows whatever the delegate currently returns.
     */
    class CtLoginListener implements CTListenerHolder.CTListener {
        public final ISimpleWebViewDelegate outer;

        public CtLoginListener(final ISimpleWebViewDelegate outer) {
            this.outer = outer;
        }

        @Override
        public void ctAuthFail(int code) {
            // Only this exact code leads to the login screen; any other code is ignored. Example:
            // 80201 with an Activity present calls LinkRouter.openLogin, while 80201 with a null
            // Activity, or any other code, does nothing.
            if (code == 80201) {
                Activity activity = outer.getActivity();
                if (activity != null) {
                    LinkRouter.openLogin(activity);
                }
            }
        }

        @Override
        public void getUserInfoSuccess() {
            // Requests a reservation through the ReservationManager singleton using the host
            // Activity. Both outcome callbacks are empty, so success and failure look the same to
            // this listener.
            ReservationManager.Companion.getInstance().reserveWithCallback(outer.getActivity(), new ReservationManager.ReservationCallback() {
                @Override
                public void onReservationSuccess() {
                }

                @Override
                public void onReservationFail() {
                }
            });
        }

        /**
         * Unlike ctAuthFail, any pre-login failure leads to login whatever the JSON says. The JSON
         * is only printed to standard output.
         */
        @Override
        public void requestPreLoginFail(String json) {
            System.out.println("requestPreLoginFail json = " + json);
            Activity activity = outer.getActivity();
            if (activity != null) {
                LinkRouter.openLogin(activity);
            }
        }

        @Override
        public void getUserInfoFail() {

        }
    }

    class UserActions extends UserActionBase {
        public final ISimpleWebViewDelegate outer;

        public UserActions(final ISimpleWebViewDelegate outer) {
            super();
            this.outer = outer;
        }

        @Override
        public void sign() {
            Activity activity = outer.getActivity();
            if (activity != null) {
                // The listener is fetched from the delegate each time, so sign reports back
                // through whatever getCTListener returns at that moment. With a null Activity no
                // sign flow starts.
                CTListenerHolder.startSign(activity, outer.getCTListener());
            }
        }

        @Override
        public void upload() {
            // Upload happens only when the delegate object is itself a BaseUserFragment. For
            // SimpleWebViewDelegate or any other implementer the request is dropped without
            // notice.
            if (outer instanceof BaseUserFragment) {
                ((BaseUserFragment) outer).upload();
            }
        }
    }

    class LogoutCloser implements AppPrefs.LogoutCallback {
        public final ISimpleWebViewDelegate outer;

        public LogoutCloser(final ISimpleWebViewDelegate outer) {
            this.outer = outer;
        }

        @Override
        public void closeActivity() {
            // Logout closes the page by way of finishActivity, so an implementer that overrides
            // finishActivity also changes what happens here.
            outer.finishActivity();
        }
    }

    /**
     * Adapts SharePop.ShareListener to a ResultCallback: success reports 200, cancel 203 and
     * failure 204, each with AppEnv.emptyResult() as the second value. The callback is used
     * without a null check, so it must be non-null before any outcome fires.
     */
    class ShareResultListener implements SharePop.ShareListener {
        public final ISimpleWebViewDelegate outer;
        public final WebViewDelegate.ResultCallback callback;

        public ShareResultListener(final ISimpleWebViewDelegate outer, WebViewDelegate.ResultCallback callback) {
            this.outer = outer;
            this.callback = callback;
        }

        @Override
        public void OnShareCancel() {
            callback.onResult(203, AppEnv.emptyResult());
        }

        @Override
        public void OnShareFailed() {
            callback.onResult(204, AppEnv.emptyResult());
        }

        @Override
        public void OnShareSuccess() {
            callback.onResult(200, AppEnv.emptyResult());
        }
    }
}
