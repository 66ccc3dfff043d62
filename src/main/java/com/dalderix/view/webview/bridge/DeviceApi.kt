/*
 * Exposes device, app, user and location data to JavaScript in a JiaWebView, either returning
 * strings or calling a named JS function. The bridge holds the web view only weakly, and each
 * member reads the view and its WebViewDelegate again on every call. Once the view is gone,
 * getters fall back to empty strings or -1, and position results are dropped. A position request
 * is answered at once from the delegate's stored coordinates. If none are stored, the delegate is
 * asked to locate, and JsLocationCallback later calls the same JS function.
 */
package com.dalderix.view.webview.bridge

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.selsavex.zixun.AppUtils
import com.selsavex.zixun.DeviceInfo
import com.selsavex.zixun.JiaWebView
import com.dalderix.view.webview.WebViewDelegate
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject

@Keep
class DeviceApi(zxWebView: JiaWebView) {

    /**
     * A weak reference, so this bridge never keeps the web view alive; every read must handle
     * get() returning null.
     */
    private val weakReference = WeakReference(zxWebView)

    /**
     * Read afresh on each access, so it is null whenever the view has been collected or has no
     * delegate.
     */
    private val mDelegate: WebViewDelegate?
        get() = weakReference.get()?.mDelegate

    /**
     * Width and height in pixels come from the view's current display metrics, or are -1 when the
     * view, context or resources are unavailable; getInfo passes the -1 to JS unchanged.
     */
    private val screenWidth: Int
        get() {
            return weakReference.get()?.context?.resources?.displayMetrics?.widthPixels ?: -1
        }

    private val screenHeight: Int
        get() {
            return weakReference.get()?.context?.resources?.displayMetrics?.heightPixels ?: -1
        }

    @get:JavascriptInterface
    val appVersion: String
        get() = AppUtils.getVersionName(weakReference.get()?.context)

    @JavascriptInterface
    fun getUserId(): String {
        return mDelegate?.loginUserId ?: ""
    }

    /**
     * 获取app信息
     * from-app为固定值：Y；
     * idfa固定为空字符串；
     * deviceIMEI为设备号；
     * appChannel为渠道号；
     * appVersion为app版本号；
     * packageName为包名
     */
    @JavascriptInterface
    fun getInfo(): String {
        // Each key is written even when its value is empty. If a put throws, the remaining keys
        // are skipped and the partly filled object is still returned.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("from-app", "Y")
            jsonObject.put("idfa", "")
            jsonObject.put("deviceIMEI", DeviceInfo.imei)
            jsonObject.put("oaid", DeviceInfo.oaid)
            jsonObject.put("platform", DeviceInfo.platform)
            jsonObject.put("appChannel", DeviceInfo.appChannel)
            jsonObject.put("appVersion", AppUtils.getVersionName(weakReference.get()?.context))
            jsonObject.put("id", DeviceInfo.id)
            jsonObject.put("appId", DeviceInfo.appId)
            jsonObject.put("packageName", AppUtils.getPackageName(weakReference.get()?.context))
            // The same package name is sent under both "packageName" and "package".
            jsonObject.put("package", AppUtils.getPackageName(weakReference.get()?.context))
            jsonObject.put("sign", mDelegate?.getSign() ?: "")
            jsonObject.put("screenHeight", screenHeight)
            jsonObject.put("screenWidth", screenWidth)
            jsonObject.put("city", mDelegate?.getCityName() ?: "")
            jsonObject.put("pinyin", mDelegate?.getCityTag() ?: "")
            jsonObject.put("lbs_city", mDelegate?.getLbsCityName() ?: "")
            jsonObject.put("lbs_pinyin", mDelegate?.getLbsCityPinyin() ?: "")
            jsonObject.put("tjjSessionId", mDelegate?.getLifeCycleSessionId() ?: "")
            jsonObject.put("portrait", mDelegate?.getAbsoluteFaceImageUrl() ?: "")
            jsonObject.put("nickName", mDelegate?.getNickName() ?: "")
            jsonObject.put("sessionId", mDelegate?.getSessionId() ?: "")
            jsonObject.put("userId", mDelegate?.loginUserId ?: "")

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return jsonObject.toString()
    }

    @JavascriptInterface
    fun getSessionId(): String {
        return mDelegate?.sessionId ?: ""
    }

    @JavascriptInterface
    fun getCurrentPosition(functionName: String?) {
        val delegate = mDelegate
        if (delegate == null || functionName == null) {
            return
        }

        // A value of -1.0 for either coordinate means there is no stored fix. For example,
        // latitude 31.2 and longitude 121.5 with function cb give
        // cb(true,31.200000000,121.500000000), with nine decimals.
        if (delegate.latitude != -1.0 && delegate.longitude != -1.0) {
            // If the view has been collected, nothing is sent to JS.
            val webView = weakReference.get() ?: return
            val content = String.format("%s(%s,%.9f,%.9f)", functionName, true,
                    delegate.latitude, delegate.longitude)
            webView.invokeJs(content)
        } else {
            // Without a stored fix, the delegate is asked to locate, and the callback later calls
            // the same JS function.
            mDelegate?.locate(JsLocationCallback(delegate, this, functionName))
        }
    }

    @JavascriptInterface
    fun getCityName(): String = mDelegate?.getCityName() ?: ""


    /**
     * Sends a location result to JS in the same format as the stored-fix path; it reaches the view
     * through the api's weak reference, so a result that arrives after the view is gone is
     * dropped.
     */
    class JsLocationCallback(private val delegate: WebViewDelegate,
                             private val api: DeviceApi,
                             private val functionName: String?) : WebViewDelegate.ResultCallback<Double, Double> {

        override fun onResult(latitude: Double, longitude: Double) {
            notifyLocation(latitude, longitude)
        }

        fun notifyLocation(latitude: Double, longitude: Double) {
            val webView = api.weakReference.get() ?: return
            val content = String.format("%s(%s,%.9f,%.9f)", functionName, true, latitude, longitude)
            webView.invokeJs(content)

        }
    }


}
