/*
 * Static default implementations of web-page bridge methods, each taking the delegate as its first
 * argument. Getters read user, city, session and sign values from AppPrefs, PrefsStore and
 * CityStorage, and the last-action, last-event and IP getters return empty strings. Actions fetch
 * the delegate's Activity and do nothing when it is null. Location getters report -1 until
 * LocationHelper has a fix, and links with non-web schemes go to app-scheme handling first, then
 * to LinkRouter.
 */
package com.selsavex.zixun;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalderix.view.webview.WebViewDelegate;
import com.google.zxing.client.android.CaptureActivity;
import com.selsavex.zixun.lab.LabActivity;
import com.selsavex.zixun.model.webView.ISimpleWebViewDelegate;
import com.selsavex.zixun.share.SharePop;
import com.quavavo.meitu.R;

import java.util.List;

/**
 * 网页代理的公共实现：用户、城市、定位信息取自本地存储，页面动作作用于代理的 Activity
 */
public class SimpleWebViewDelegateDefaults {

    /** 扫码页的请求码 */
    public static final int REQUEST_SCAN = 1002;

    public static void backForward(ISimpleWebViewDelegate delegate, String jsonParams) {
        // Going back always closes the whole Activity; the JSON parameters are ignored.
        finishActivity(delegate);
    }

    public static void call(ISimpleWebViewDelegate delegate, String phone) {
        // Opens the dialer with the number filled in rather than placing the call, so phone 123
        // becomes tel:123 and no call permission is needed.
        start(delegate, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * Ignores whether the page is empty.
     */
    public static void documentIsEmpty(ISimpleWebViewDelegate delegate, boolean isEmpty) {
    }

    public static void finishActivity(ISimpleWebViewDelegate delegate) {
        // Shared by back and close actions; a delegate without an Activity makes this a no-op.
        Activity activity = delegate.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public static String getAbsoluteFaceImageUrl(ISimpleWebViewDelegate delegate) {
        // Empty string when no face image URL was stored.
        return PrefsStore.getString(AppPrefs.KEY_ABSOLUTE_FACE_IMAGE_URL, "");
    }

    public static CTListenerHolder.CTListener getCTListener(ISimpleWebViewDelegate delegate) {
        // A new listener bound to this delegate is made on every call.
        return new ISimpleWebViewDelegate.CtLoginListener(delegate);
    }

    public static String getCityName(ISimpleWebViewDelegate delegate) {
        return AppPrefs.getCityName();
    }

    public static String getCityPinYin(ISimpleWebViewDelegate delegate) {
        return AppPrefs.getCityPinyin();
    }

    public static String getCitySource(ISimpleWebViewDelegate delegate) {
        // Read straight from PrefsStore under CITY_SOURCE; empty when absent.
        return PrefsStore.getString("CITY_SOURCE", "");
    }

    public static String getCityTag(ISimpleWebViewDelegate delegate) {
        // The city tag is the same pinyin value that getCityPinYin returns.
        return AppPrefs.getCityPinyin();
    }

    public static String getExternalIP(ISimpleWebViewDelegate delegate) {
        // No address is looked up; the result is always an empty string.
        return "";
    }

    public static String getLastActionInfo(ISimpleWebViewDelegate delegate) {
        // This and the following last-action, last-event, last-object and last-page getters all
        // return empty strings.
        return "";
    }

    public static String getLastEventId(ISimpleWebViewDelegate delegate) {
        return "";
    }

    public static String getLastEventTitle(ISimpleWebViewDelegate delegate) {
        return "";
    }

    public static String getLastObjectId(ISimpleWebViewDelegate delegate) {
        return "";
    }

    public static String getLastObjectIndex(ISimpleWebViewDelegate delegate) {
        return "";
    }

    public static String getLastObjectSch(ISimpleWebViewDelegate delegate) {
        return "";
    }

    public static String getLastPageId(ISimpleWebViewDelegate delegate) {
        return "";
    }

    /** Whether the location helper has a fix; it starts at 0, 0 */
    private static boolean hasFix(LocationHelper helper) {
        // No fix only when both coordinates are exactly zero; a fix with a single zero, such as
        // latitude 0 on the equator, still counts.
        return helper.getLatitude() != 0 || helper.getLongitude() != 0;
    }

    /** -1, DeviceApi's "unknown", until the location helper has a fix */
    public static Double getLatitude(ISimpleWebViewDelegate delegate) {
        LocationHelper helper = LocationHelper.getInstance();
        // With the helper at 31.2, 121.5 this returns 31.2; with the helper still at 0, 0 it
        // returns -1.0.
        return hasFix(helper) ? helper.getLatitude() : -1.0;
    }

    public static String getLbsCityName(ISimpleWebViewDelegate delegate) {
        return CityStorage.getLbsCityName();
    }

    public static String getLbsCityPinyin(ISimpleWebViewDelegate delegate) {
        return CityStorage.getLbsCityPinyin();
    }

    public static String getLifeCycleSessionId(ISimpleWebViewDelegate delegate) {
        // The lifecycle session id and the session id are the same AppPrefs value.
        return AppPrefs.getSessionId();
    }

    public static Double getLongitude(ISimpleWebViewDelegate delegate) {
        LocationHelper helper = LocationHelper.getInstance();
        // Uses the same fix test, so latitude and longitude are either both real or both -1.0.
        return hasFix(helper) ? helper.getLongitude() : -1.0;
    }

    public static String getMiniProUserNameForPay(ISimpleWebViewDelegate delegate) {
        // Returns an empty string for every caller.
        return "";
    }

    public static String getNickName(ISimpleWebViewDelegate delegate) {
        // KEY_NIKE_NAME is used as spelled; empty when no nickname was stored.
        return PrefsStore.getString(AppPrefs.KEY_NIKE_NAME, "");
    }

    public static String getSessionId(ISimpleWebViewDelegate delegate) {
        return AppPrefs.getSessionId();
    }

    public static String getSign(ISimpleWebViewDelegate delegate) {
        return AppPrefs.getSign();
    }

    public static String getUserId(ISimpleWebViewDelegate delegate) {
        return AppPrefs.getUserId();
    }

    public static String getUserIdEncrypted(ISimpleWebViewDelegate delegate) {
        // Encrypts the user id with the stored secret key through CipherUtil, so the result
        // changes if either value changes.
        return CipherUtil.encrypt(AppPrefs.getUserId(), AppPrefs.getSecretKey());
    }

    public static String getUserIdMd5(ISimpleWebViewDelegate delegate, String date) {
        // Hashes the user id with the date string appended, so user u1 with date d is hashed as
        // u1d, and each date gives a different value for the same user.
        return HashUtil.hash(AppPrefs.getUserId() + date);
    }

    public static String getWxAppId(ISimpleWebViewDelegate delegate) {
        // The WeChat app id comes from MyApp, not from ShareConfig.
        return MyApp.getAppId();
    }

    /** zixun://zixun_app/... 的页面动作 */
    public static TitleBarActions getZixunScheme(ISimpleWebViewDelegate delegate) {
        // A fresh UserActions bound to this delegate is made on every call.
        return new ISimpleWebViewDelegate.UserActions(delegate);
    }

    /** 非 http(s) 链接交给路由或系统 */
    public static boolean handleCustomScheme(ISimpleWebViewDelegate delegate, String url) {
        // Empty and http or https links return false so the caller keeps its normal handling for
        // them.
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        // zixun://zixun_app/... actions go to the page's title-bar actions, or to its scheme's
        if (UrlHandler.handleAppUrl(url, delegate instanceof TitleBarActions ? (TitleBarActions) delegate : delegate.getZixunScheme())) {
            return true;
        }
        // Only when app-scheme handling declines does the link go to LinkRouter, and without an
        // Activity the result is false.
        Activity activity = delegate.getActivity();
        return activity != null && LinkRouter.route(activity, url);
    }

    public static boolean isAllowTestDomain(ISimpleWebViewDelegate delegate) {
        // Test domains are allowed only while WebView debugging is turned on in LabActivity.
        return LabActivity.isWebViewDebugEnabled();
    }

    public static void jumpLogin(ISimpleWebViewDelegate delegate) {
        Activity activity = delegate.getActivity();
        if (activity != null) {
            // Login opens only while the delegate still has an Activity.
            LinkRouter.openLogin(activity);
        }
    }

    public static void locate(ISimpleWebViewDelegate delegate, final WebViewDelegate.ResultCallback<Double, Double> callback) {
        final LocationHelper helper = LocationHelper.getInstance();
        // The city passed to the location callback is ignored; coordinates are read again after
        // locating, so if the helper still has no fix the page receives -1.0 for both.
        helper.startLocationWithCallback(city -> callback.onResult(getLatitude(delegate), getLongitude(delegate)));
    }

    public static void logout(ISimpleWebViewDelegate delegate) {
        // LogoutCloser is handed to AppPrefs.logout, tying the logout outcome to this delegate.
        AppPrefs.logout(new ISimpleWebViewDelegate.LogoutCloser(delegate));
    }

    /**
     * Both permission callbacks ignore their input.
     */
    public static void onPermissionsDenied(ISimpleWebViewDelegate delegate, int requestCode, List<String> perms) {
    }

    public static void onPermissionsGranted(ISimpleWebViewDelegate delegate, int requestCode, List<String> perms) {
    }

    public static void onRequestPermissionsResult(ISimpleWebViewDelegate delegate, int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the raw permission result together with the delegate to PermissionHelper.
        PermissionHelper.onPermissionResult(requestCode, permissions, grantResults, delegate);
    }

    /** 报告的标题和下载地址，按 JS 桥给出的顺序 */
    public static void openPDF(ISimpleWebViewDelegate delegate, String title, String url) {
        // The title is unused; the URL goes to any app that can view it, and nothing starts
        // without an Activity.
        start(delegate, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openPushDialog(ISimpleWebViewDelegate delegate, int channelType) {
        // Turns push on directly; the channel type is ignored.
        PushManager.setPushEnabled(delegate.getActivity(), true);
    }

    /** 有相机权限时打开扫码页，否则先申请 */
    public static void scan(ISimpleWebViewDelegate delegate) {
        // Without an Activity neither the scanner nor the permission request can start.
        Activity activity = delegate.getActivity();
        if (activity == null) {
            return;
        }
        // With camera permission the scanner starts for a result under REQUEST_SCAN; without it,
        // permission is requested under RC_CAMERA and the scanner is not opened during this call.
        if (PermissionHelper.hasPermissions(activity, Manifest.permission.CAMERA)) {
            activity.startActivityForResult(new Intent(activity, CaptureActivity.class), REQUEST_SCAN);
        } else {
            PermissionHelper.requestPermissions(activity, "", ISimpleWebViewDelegate.RC_CAMERA, Manifest.permission.CAMERA);
        }
    }

    public static void share(ISimpleWebViewDelegate delegate, ShareContent shareContent, WebViewDelegate.ResultCallback<Integer, String> callback) {
        Activity activity = delegate.getActivity();
        if (activity != null) {
            // Only title, content, URL and image reach SharePop; the mini-program path and user
            // name in ShareContent are not passed, and the result listener wraps both the delegate
            // and the page's callback.
            SharePop.show(activity, shareContent.getTitle(), shareContent.getContent(), shareContent.getUrl(), shareContent.getImg(),
                    "zixun", R.mipmap.ic_launcher, new ISimpleWebViewDelegate.ShareResultListener(delegate, callback));
        }
    }

    private static void start(ISimpleWebViewDelegate delegate, Intent intent) {
        // Common guard for starting an Intent: when the delegate has no Activity, nothing starts.
        Activity activity = delegate.getActivity();
        if (activity != null) {
            activity.startActivity(intent);
        }
    }
}
