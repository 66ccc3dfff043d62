/*
 * Exposes the signed-in user's profile, the session, app and device details to page JavaScript
 * through bridge methods, most of which delegate straight to UserSession, LbsHelper or MyApp.
 * getInfo gathers the same values into one JSON string, so a page can read them all in a single
 * call. getCurrentPosition answers asynchronously by evaluating a page-supplied callback in the
 * web view: it uses the cached location when one is available and otherwise starts a one-shot
 * location request. The web view is held weakly, so the bridge does not keep it alive.
 */
package com.selsavex.zixun.model.webView;

import android.os.Build;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.selsavex.zixun.LbsHelper;
import com.selsavex.zixun.LocationHelper;
import com.selsavex.zixun.LocationListener;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.SessionEncoder;
import com.selsavex.zixun.UserSession;
import com.selsavex.zixun.widget.ZXWebView;

import java.lang.ref.WeakReference;
import java.util.Locale;

@Keep
public class DeviceInfo {

    /**
     * Weak handle to the hosting web view, through which location results are delivered back to
     * the page as JavaScript.
     */
    public WeakReference<ZXWebView> weakReference;

    public DeviceInfo(ZXWebView weakReference) {
        this.weakReference = new WeakReference<>(weakReference);
    }

    @JavascriptInterface
    public String getNickName() {
        // Returns an empty string rather than null when nobody is signed in, so the page always
        // gets a string.
        return UserSession.getUser() != null ? UserSession.getUser().getNike_name() : "";
    }


    @JavascriptInterface
    public String getUserId() {
        return UserSession.getUserId();
    }

    @JavascriptInterface
    public String getPortrait() {
        return UserSession.getUser() != null ? UserSession.getUser().getAbsolute_face_image_url() : "";
    }

    @JavascriptInterface
    public String getCity() {
        return UserSession.getCity();
    }

    @JavascriptInterface
    public String getPinYin() {
        return UserSession.getPinYin();
    }

    @JavascriptInterface
    public String getId() {
        return UserSession.getId();
    }

    @JavascriptInterface
    public String getAppId() {
        return MyApp.getAppId();
    }

    @JavascriptInterface
    public String getLbsCity() {
        return LbsHelper.getCity();
    }

    @JavascriptInterface
    public String getLbsPinyin() {
        return LbsHelper.getPinyin();
    }

    @JavascriptInterface
    public String getChannel() {
        return UserSession.getChannel(true);
    }

    @JavascriptInterface
    public String getSessionId() {
        return UserSession.getSessionId();
    }

    @JavascriptInterface
    public String getTjjSessionId() {
        // Encodes the current time in milliseconds, so every call yields a different value.
        return SessionEncoder.encode(String.valueOf(System.currentTimeMillis()));
    }


    @JavascriptInterface
    public String getIMEI() {
        return UserSession.getIMEI();
    }

    @JavascriptInterface
    public String getAppVersion() {
        // A fixed string that is not read from the installed package.
        return "1.0.2";
    }

    @JavascriptInterface
    public String getPlatform() {
        // Builds a value such as "Android/30" from the running SDK level.
        return "Android/" + Build.VERSION.SDK_INT;
    }

    @JavascriptInterface
    public String getInfo() {
        // Uses fastjson's JSONObject, so toJSONString below produces the serialized object sent to
        // the page.
        JSONObject data = new JSONObject();

        data.put("from-app", "Y");
        data.put("sessionId", getSessionId());
        data.put("userId", getUserId());
        data.put("deviceIMEI", getIMEI());
        // Always sent empty, so the page sees the key but no identifier.
        data.put("idfa", "");
        data.put("platform", getPlatform());
        data.put("appChannel", getChannel());
        data.put("appVersion", getAppVersion());
        data.put("id", getId());
        data.put("appId", getAppId());
        data.put("sign", UserSession.getSign());
        data.put("screenHeight", UserSession.getScreenHeight());
        data.put("screenWidth", UserSession.getScreenWidth());
        data.put("city", getCity());
        data.put("pinyin", getPinYin());
        // Both keys carry the same fixed package string.
        data.put("packageName", "com.quavavo.meitu");
        data.put("package", "com.quavavo.meitu");
        data.put("lbs_city", getLbsCity());
        data.put("lbs_pinyin", getLbsPinyin());
        return data.toJSONString();
    }

    @JavascriptInterface
    public void getCurrentPosition(String callback) {

        // A coordinate of exactly zero is treated as having no cached fix yet.
        if (LocationHelper.getInstance().getLongitude() != 0 && LocationHelper.getInstance().getLongitude() != 0) {
            // Longitude comes before latitude, with nine decimals, and Locale.US keeps the decimal
            // point a dot; callback "onPos" gives "onPos(true,116.400000000,39.900000000)".
            weakReference.get().invokeJs(String.format(Locale.US, "%s(%s,%.9f,%.9f)", callback, true, LocationHelper.getInstance().getLongitude(), LocationHelper.getInstance().getLatitude()));
        } else {
            LocationHelper.getInstance().startLocation(new LocationListener() {

                @Override
                public void onReceiveLocation(BDLocation location) {
                    // The web view may have been collected by the time a fix arrives; in that case
                    // the result is dropped.
                    ZXWebView webView = weakReference.get();
                    if (webView != null) {
                        webView.invokeJs(String.format(Locale.US, "%s(%s,%.9f,%.9f)", callback, true, location.getLongitude(), location.getLatitude()));
                    }
                    // Stops the client and removes this listener after the first fix, so each
                    // request calls the page back only once.
                    LocationHelper.getInstance().getLocationClient().stop();
                    LocationHelper.getInstance().getLocationClient().unregisterLocationListener(this);
                }

            });
        }
    }

}
