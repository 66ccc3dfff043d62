/*
 * Native bridge that page scripts call to trigger app actions: share sheets, dialing, login and
 * logout, QR scanning behind a camera permission check, a bonus flag, reload and WeChat Pay.
 * Results go back asynchronously by evaluating JavaScript in the same web view, using a callback
 * name that the page supplies. For payment, wxPay stores the callback name and prepay id and sends
 * the request. The subscription made in the constructor later receives the PayResult and calls the
 * page only when the prepay ids match. destroy must be called when the web view is torn down, to
 * dispose of that subscription.
 */
package com.selsavex.zixun.model.webView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.selsavex.zixun.LogUtil;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.PayResult;
import com.selsavex.zixun.PermissionRequest;
import com.selsavex.zixun.PermissionUtil;
import com.selsavex.zixun.RxBus;
import com.selsavex.zixun.Schedulers;
import com.selsavex.zixun.ShareHelper;
import com.selsavex.zixun.Subscription;
import com.selsavex.zixun.UserSession;
import com.selsavex.zixun.share.SharePop;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.widget.ZXWebView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quavavo.meitu.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Client提供的接口,给web调用
 */
@Keep
@NBSInstrumented
public class NativeApi implements PermissionUtil.Callback {

    /**
     * Request code shared by the scan annotation and the permission request, so that the
     * permission result can be matched back to scan.
     */
    public static final int RC_CAMERA = 122;

    public ZXWebView webView;

    public NativeApi(ZXWebView webView) {
        this.webView = webView;
        // Results are observed on the main scheduler, so invokeJs runs on the UI thread.
        disposable = RxBus.getInstance().toObservable()
                .observeOn(Schedulers.main())
                .subscribe(o -> {
                    if (o instanceof PayResult) {
                        LogUtil.log("NativeApi", "wx pay result");
                        // A pay result that arrives when no pay callback was registered is
                        // ignored.
                        if (!TextUtils.isEmpty(wxPayCallback)) {
                            PayResult result = (PayResult) o;
                            // Only the result for the most recent prepay id reaches the page;
                            // results from earlier requests are ignored.
                            if (TextUtils.equals(result.prepayId, wxPrepayId)) {
                                // With callback "payDone", errCode 0 and errStr "ok", this
                                // evaluates try{payDone(0,"ok");}catch(e){console.log(e);}. The
                                // try wrapper means a missing page function only logs an error.
                                this.webView.invokeJs(String.format(Locale.getDefault(), "try{%s(%d,\"%s\");}catch(e){console.log(e);}",
                                        wxPayCallback, result.errCode, result.errStr));
                            }
                        }
                    }
                }).track();
    }

    @JavascriptInterface
    public void shareEnable(boolean enable) {
        // When no checker is set, the page's state report is ignored; the next two methods do the
        // same.
        ZXWebView.JSFunctionChecker checker = webView.getJSFunctionChecker();
        if (checker != null) {
            checker.shareCheck(enable);
        }
    }


    @JavascriptInterface
    public void filterChecked(boolean isFilterOn) {
        ZXWebView.JSFunctionChecker checker = webView.getJSFunctionChecker();
        if (checker != null) {
            checker.filterCheck(isFilterOn);
        }
    }


    @JavascriptInterface
    public void collectArticle(boolean isCollectOn) {
        ZXWebView.JSFunctionChecker checker = webView.getJSFunctionChecker();
        if (checker != null) {
            checker.collectCheck(isCollectOn);
        }
    }

    @JavascriptInterface
    public boolean isLogin() {
        // Login state is judged only by whether a session id is present.
        return !TextUtils.isEmpty(UserSession.getSessionId());
    }


    /**
     * 回调此方法,并且回传成功失败标志
     * 一键分享(share):
     */
    @JavascriptInterface
    public void share3(String title, String content, String url, String imageUrl, String plateform, String js) {
        // The page callback receives true, a status code (200 on success, 204 on failure, 203 on
        // cancel) and the shared content.
        try {
            // The share sheet needs an Activity context; without one nothing is shown and js is
            // never called.
            if (webView != null && webView.getContext() != null && webView.getContext() instanceof Activity) {
                SharePop.show((Activity) webView.getContext(), title, content, url, imageUrl, plateform, R.mipmap.ic_launcher, new SharePop.ShareListener() {

                    @Override
                    public void OnShareSuccess() {
                        webView.invokeJs(String.format("%s(true, %d, '%s')", js, 200, ShareHelper.getShareContent()));
                    }

                    @Override
                    public void OnShareFailed() {
                        webView.invokeJs(String.format("%s(true, %d, '%s')", js, 204, ShareHelper.getShareContent()));

                    }

                    @Override
                    public void OnShareCancel() {
                        webView.invokeJs(String.format("%s(true, %d, '%s')", js, 203, ShareHelper.getShareContent()));
                    }

                });
            }
        } catch (Throwable e) {
            // Every throwable is logged and swallowed, so the page call itself never fails.
            LogUtil.log("share", e.getMessage(), e);
        }
    }

    @JavascriptInterface
    public void share(String title, String content, String url, String imageUrl, String plateform) {
        try {
            if (webView != null && webView.getContext() != null && webView.getContext() instanceof Activity) {
                // Same sheet as share3, but with no callback to the page.
                SharePop.show((Activity) webView.getContext(), title, content, url, imageUrl, plateform, R.mipmap.ic_launcher);
            }
        } catch (Throwable e) {
            LogUtil.log("share", e.getMessage(), e);
        }
    }

    @JavascriptInterface
    public void share2(String title, String description, String url, String imageUrl, String plateform, String type) {
        try {
            if (webView != null && webView.getContext() != null && webView.getContext() instanceof Activity) {
                // Same as share, with description passed as the content.
                SharePop.show((Activity) webView.getContext(), title, description, url, imageUrl, plateform, R.mipmap.ic_launcher);
            }
        } catch (Throwable e) {
            LogUtil.log("share", e.getMessage(), e);
        }
    }


    /**
     * 拨号的功能
     *
     * @param number 手机号码
     */
    @JavascriptInterface
    @SuppressLint("MissingPermission")
    public void callNumber(String number) {
        // An empty or null number is ignored.
        if (TextUtils.isEmpty(number)) return;
        if (webView != null) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            webView.getContext().startActivity(intent);
        }
    }

    @JavascriptInterface
    public void logout() {
        UserSession.logout(webView.getLogoutInterface());
    }


    @JavascriptInterface
    public void jumpLogin() {
        webView.getContext().startActivity(LoginByPhoneActivity.newIntent(webView.getContext()));
    }


    @JavascriptInterface
    @PermissionRequest(RC_CAMERA)
    public void scan() {
        // If the camera is granted, this opens the capture screen with request code 100; otherwise
        // it asks for permission with a rationale, using RC_CAMERA.
        if (webView.getContext() != null && webView.getContext() instanceof Activity) {
            if (PermissionUtil.hasPermissions(webView.getContext(), new String[]{Manifest.permission.CAMERA})) {
                ((Activity) webView.getContext()).startActivityForResult(
                        new android.content.Intent(webView.getContext(),
                                com.google.zxing.client.android.CaptureActivity.class), 100);
            } else {
                PermissionUtil.requestPermissions(((Activity) webView.getContext()), webView.getContext().getString(R.string.rationale_camera), RC_CAMERA, new String[]{Manifest.permission.CAMERA});
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards to PermissionUtil, passing this object as the callback.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @JavascriptInterface
    public void getBonusCallBack() {
        // Records in private preferences that the bonus has been claimed; commit writes
        // synchronously before returning.
        SharedPreferences preferences = MyApp.getInstance().getSharedPreferences("com_selsavex_zixun", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("has_get_bonus", true);
        editor.commit();
    }

    /**
     * Closes the hosting Activity.
     */
    @JavascriptInterface
    public void finish_and_refresh() {
        ((Activity) webView.getContext()).finish();
    }

    @JavascriptInterface
    public void refresh() {
        // Reload is posted to the view's thread because bridge calls arrive off the UI thread.
        final ZXWebView view = webView;
        if (view != null) view.post(view::reload);
    }


    /**
     * Written by wxPay and read by the bus subscriber; each new payment overwrites both fields, so
     * only the latest payment is reported to the page.
     */
    public String wxPayCallback;
    public String wxPrepayId;

    @JavascriptInterface
    public void wxPay(String data, String callback) {
        try {
            // The callback is stored before parsing, so that parse failures can still be reported
            // to the page.
            wxPayCallback = callback;
            // optString yields an empty string for missing keys, so absent fields go into the
            // request as empty values.
            JSONObject json = NBSJSONObjectInstrumentation.init(data);
            String sign = json.optString("sign");
            String timestamp = json.optString("timestamp");
            String noncestr = json.optString("noncestr");
            String partnerId = json.optString("partnerid");
            String packageValue = json.optString("package");
            String appId = json.optString("appid");
            wxPrepayId = json.optString("prepayid");

            IWXAPI wxapi = WXAPIFactory.createWXAPI(webView.getContext(), appId);
            // The failure cases throw, so the catch below reports them to the page through the
            // same callback.
            if (!wxapi.isWXAppInstalled()) {
                throw new RuntimeException("未安装微信");
            } else if (wxapi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                throw new RuntimeException("当前微信版本不支持");
            } else {

                wxapi.registerApp(appId);
                PayReq req = new PayReq();
                req.appId = appId;
                req.partnerId = partnerId;
                req.prepayId = wxPrepayId;
                req.nonceStr = noncestr;
                req.timeStamp = timestamp;
                req.packageValue = packageValue;
                req.sign = sign;
                wxapi.sendReq(req);
            }
        } catch (Exception e) {
            // Any failure calls the page with code -99 and the exception message, for example when
            // WeChat is not installed.
            if (!TextUtils.isEmpty(wxPayCallback))
                webView.invokeJs(String.format(Locale.getDefault(), "try{%s(%d,\"%s\");}catch(e){console.log(e);}", wxPayCallback, -99, e.getMessage()));
        }
    }

    /**
     * Created in the constructor and released by destroy.
     */
    public Subscription disposable;

    /**
     * The field is nulled after disposal, so repeated calls do nothing.
     */
    public void destroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }
}
