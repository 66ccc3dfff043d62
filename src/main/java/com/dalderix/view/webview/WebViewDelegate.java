/*
 * Defines what the web container's host must provide. Getters return values as strings, except the
 * position, which comes back as two Doubles. Void methods push page state and user actions back to
 * the host. Results that arrive later come through ResultCallback instead of a return value.
 * WXPayCallback objects are added and removed through a register and unregister pair.
 */
package com.dalderix.view.webview;

import com.selsavex.zixun.JiaWebView;
import com.selsavex.zixun.ShareContent;
import com.selsavex.zixun.TitleBarActions;
import com.selsavex.zixun.WXPayCallback;

/**
 * 网页容器的回调：JS 桥（JiaAppApi、DeviceApi、TJJApi）和 JiaWebView 通过它访问页面和用户信息
 */
public interface WebViewDelegate {

    /**
     * 异步结果，例如定位的纬度和经度
     */
    interface ResultCallback<A, B> {
        /**
         * Delivers both parts of one asynchronous result in a single call; locate fills it with
         * two Doubles and share with an Integer and a String.
         */
        void onResult(A first, B second);
    }

    void registerWXPayCallback(WXPayCallback callback);

    void unregisterWXPayCallback(WXPayCallback callback);

    void backForward(String jsonParams);

    void shareEnable(boolean enable);

    void call(String phone);

    void collectCheck(boolean check);

    void documentIsEmpty(boolean isEmpty);

    void filterCheck(boolean check);

    void finishActivity();

    String getAbsoluteFaceImageUrl();

    String getCityName();

    String getCityPinYin();

    String getCitySource();

    String getCityTag();

    String getExternalIP();

    String getH5Host();

    String getH5Schema();

    String getLastActionInfo();

    String getLastEventId();

    String getLastEventTitle();

    String getLastObjectId();

    String getLastObjectIndex();

    String getLastObjectSch();

    String getLastPageId();

    /**
     * Returned boxed, so the value may be null, and a caller that unboxes it to double must check
     * for null first.
     */
    Double getLatitude();

    String getLbsCityName();

    String getLbsCityPinyin();

    String getLifeCycleSessionId();

    /**
     * Boxed like getLatitude, so the same null check applies before unboxing.
     */
    Double getLongitude();

    String getNickName();

    String getSessionId();

    String getSign();

    /** 登录用户 id；不叫 getUserId，以免与 Android 类库里 Context 的隐藏方法 int getUserId() 冲突 */
    String getLoginUserId();

    String getUserIdEncrypted();

    String getUserIdMd5(String date);

    String getWxAppId();

    boolean handleCustomScheme(String url);

    void hideProgress();

    boolean isAllowTestDomain();

    void jumpLogin();

    void logout();

    /**
     * Gives the position later through the callback, unlike getLatitude and getLongitude, which
     * return it at once.
     */
    void locate(ResultCallback<Double, Double> callback);

    void onBonus();

    void onLoadChanged(JiaWebView webView, int progress, boolean shareEnable, boolean canGoBack);

    void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);

    void openPDF(String title, String url);

    void openPushDialog(int channel_type);

    void popup(String jsonParams);

    void preLoad(String preloadUrls);

    void preReLoad(String preloadUrls);

    String reflectUrl(String url);

    void scan();

    void setTitleBarText(String content);

    void setTitleBarVisibility(boolean visible);

    /**
     * The Integer and String of the share outcome arrive together in one onResult call.
     */
    void share(ShareContent shareContent, ResultCallback<Integer, String> callback);

    void shareCheck(boolean check);

    void showExclusiveLiveTipCallback();

    void showProgress();

    void updateTitleBarUI(String title, String type);

    String getMiniProUserNameForPay();
}
