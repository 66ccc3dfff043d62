package com.selsavex.zixun.model.webView;

import android.app.Activity;

import com.selsavex.zixun.JiaWebView;
import com.selsavex.zixun.CTListenerHolder;
import com.selsavex.zixun.PermissionHelper;
import com.selsavex.zixun.PermissionRequest;
import com.selsavex.zixun.ShareContent;
import com.selsavex.zixun.TitleBarActions;
import com.selsavex.zixun.WXPayCallback;
import com.dalderix.view.webview.WebViewDelegate;

import java.util.List;

/**
 * Delegate contract for the app's web view. It combines WebViewDelegate callbacks with permission
 * results and adds getZixunScheme, getActivity and getCTListener, which are not overrides.
 */
public interface ISimpleWebViewDelegate extends WebViewDelegate, PermissionHelper.PermissionCallbacks {

    int RC_CAMERA = 543;

    @Override
    void registerWXPayCallback(WXPayCallback callback);

    @Override
    void unregisterWXPayCallback(WXPayCallback callback);

    @Override
    void backForward(String jsonParams);

    @Override
    void shareEnable(boolean enable);

    @Override
    void call(String phone);

    @Override
    void collectCheck(boolean check);

    @Override
    void documentIsEmpty(boolean isEmpty);

    @Override
    void filterCheck(boolean check);

    @Override
    void finishActivity();

    @Override
    String getAbsoluteFaceImageUrl();

    @Override
    String getCityName();

    @Override
    String getCityPinYin();

    @Override
    String getCitySource();

    @Override
    String getCityTag();

    @Override
    String getExternalIP();

    @Override
    String getH5Host();

    @Override
    String getH5Schema();

    @Override
    String getLastActionInfo();

    @Override
    String getLastEventId();

    @Override
    String getLastEventTitle();

    @Override
    String getLastObjectId();

    @Override
    String getLastObjectIndex();

    @Override
    String getLastObjectSch();

    @Override
    String getLastPageId();

    @Override
    Double getLatitude();

    @Override
    String getLbsCityName();

    @Override
    String getLbsCityPinyin();

    @Override
    String getLifeCycleSessionId();

    @Override
    Double getLongitude();

    @Override
    String getNickName();

    @Override
    String getSessionId();

    @Override
    String getSign();

    @Override
    String getUserId();

    @Override
    String getUserIdEncrypted();

    @Override
    String getUserIdMd5(String date);

    @Override
    String getWxAppId();

    /**
     * Declared here rather than inherited, so implementations must supply it even though
     * WebViewDelegate does not require it.
     */
    TitleBarActions getZixunScheme();

    @Override
    boolean handleCustomScheme(String url);

    @Override
    void hideProgress();

    @Override
    boolean isAllowTestDomain();

    @Override
    void jumpLogin();

    @Override
    void logout();

    @Override
    void locate(WebViewDelegate.ResultCallback<Double, Double> callback);

    @Override
    void onBonus();

    @Override
    void onLoadChanged(JiaWebView webView, int progress, boolean shareEnable, boolean canGoBack);

    @Override
    void onPermissionsDenied(int requestCode, List<String> perms);

    @Override
    void onPermissionsGranted(int requestCode, List<String> perms);

    @Override
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    @Override
    void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);

    @Override
    void openPDF(String url, String title);

    @Override
    void openPushDialog(int channel_type);

    @Override
    void popup(String jsonParams);

    @Override
    void preLoad(String preloadUrls);

    @Override
    void preReLoad(String preloadUrls);

    @Override
    String reflectUrl(String jsonParams);

    /**
     * The annotation links scan to the RC_CAMERA permission request. The value must stay equal to
     * RC_CAMERA.
     */
    @PermissionRequest(RC_CAMERA)
    @Override
    void scan();

    @Override
    void setTitleBarText(String content);

    @Override
    void setTitleBarVisibility(boolean visible);

    @Override
    void share(ShareContent shareContent, WebViewDelegate.ResultCallback<Integer, String> callback);

    @Override
    void shareCheck(boolean check);

    @Override
    void showExclusiveLiveTipCallback();

    @Override
    void showProgress();

    @Override
    void updateTitleBarUI(String title, String type);

    /**
     * May return null. Implementations built on a non-Activity Context have no Activity, so
     * callers must check the result.
     */
    Activity getActivity();

    @Override
    String getMiniProUserNameForPay();

    /**
     * Listener passed to CTListenerHolder.startSign when signing starts.
     */
    CTListenerHolder.CTListener getCTListener();
}
