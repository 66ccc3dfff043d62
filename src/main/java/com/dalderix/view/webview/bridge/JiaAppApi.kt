/*
 * Exposes native actions to page script through @JavascriptInterface methods, most of which
 * forward to the WebViewDelegate reached through a weakly held JiaWebView. Every call does nothing
 * once that view has been collected. Payment calls either launch a mini program or build a PayReq
 * from JSON sent by the page, and they store the script callback name and prepay id in shared
 * fields. When a result arrives through onWXPayResult, those fields decide whether and how the
 * page is called back through runCallBackJs. register must run before a payment for results to
 * arrive here, and unRegister detaches the bridge again.
 */
package com.dalderix.view.webview.bridge

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.selsavex.zixun.JiaWebView
import com.selsavex.zixun.ShareContent
import com.selsavex.zixun.WXPayCallback
import com.selsavex.zixun.WXPayResult
import com.dalderix.view.webview.WebViewDelegate
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.ref.WeakReference
import java.util.Locale
import org.json.JSONObject

@Keep
class JiaAppApi(zxWebView: JiaWebView) : WXPayCallback {
    /**
     * Name of the page function that receives payment results; each payment or mini-program launch
     * overwrites it, so only the latest request is answered.
     */
    private var wxPayCallback: String? = null
    /**
     * Prepay id of the latest payment; onWXPayResult checks it before answering the page.
     */
    private var wxPrepayId: String? = null
    private val weakReference = WeakReference<JiaWebView>(zxWebView)


    private fun invokeJs(s: String) {
        weakReference.get()?.invokeJs(s)
    }

    private fun getMDelegate(): WebViewDelegate? {
        return weakReference.get()?.mDelegate
    }

    @JavascriptInterface
    fun gotoWxMiniProgram(params: String) {
        // Passes an empty callback name, which becomes the stored payment callback if the launch
        // goes ahead.
        gotoWxMiniProgram(params, "")
    }

    @JavascriptInterface
    fun gotoWxMiniProgram(params: String, wxPayCallback: String?) {
        try {
            val jsonObject = JSONObject(params)
            val userName = jsonObject.optString("userName")
            val path = jsonObject.optString("path")
            // Both userName and path must be non-empty; otherwise nothing is launched and no reply
            // is sent.
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(path)) {
                // Stored before the launch so that a result later reported to onWXPayResult can
                // reach this callback.
                this.wxPayCallback = wxPayCallback
                var context = weakReference.get()?.context
                context?.apply {
                    openMiniProgram(
                        this,
                        path,
                        userName,
                        getMDelegate()?.wxAppId
                    )
                }
            }
        } catch (e: Exception) {
            if (!TextUtils.isEmpty(this.wxPayCallback)) {
                // Code -100 marks a failed launch here, while the payment paths report errors with
                // -99.
                runCallBackJs(-100, e.message) //让前端知道错误了
            }
        }
    }

    @JavascriptInterface //名称固定
    fun collectArticle(checked: Boolean) {
        getMDelegate()?.collectCheck(checked)
    }

    @JavascriptInterface //名称固定
    fun filterChecked(checked: Boolean) {
        getMDelegate()?.filterCheck(checked)
    }

    @JavascriptInterface //名称固定
    fun documentIsEmpty(empty: Boolean) {
        getMDelegate()?.documentIsEmpty(empty)
    }

    @JavascriptInterface //名称固定
    fun refresh() {
        weakReference.get()?.reload()
    }


    @JavascriptInterface
    fun isLogin(): Boolean {
        // A user counts as logged in when the delegate holds a non-empty session id; a missing
        // view or delegate reads as logged out.
        return getMDelegate()?.sessionId?.isNotEmpty() ?: false
    }

    @JavascriptInterface
    fun jumpLogin() {
        getMDelegate()?.jumpLogin()
    }


    @JavascriptInterface
    fun logout() {
        getMDelegate()?.logout()
    }

    @JavascriptInterface
    fun popup(source: String) {
        getMDelegate()?.popup(source)
    }

    @JavascriptInterface
    fun share2(
        title: String, content: String, url: String, img: String, qcPath: String?,
        qcUserName: String?
    ) {
        getMDelegate()?.share(ShareContent(title, content, url, img, qcPath, qcUserName), null)
    }

    @JavascriptInterface
    fun share(title: String, content: String, url: String, img: String, qcPath: String?) {
        getMDelegate()?.share(ShareContent(title, content, url, img, qcPath), null)
    }

    @JavascriptInterface
    fun share3(
        title: String,
        content: String,
        url: String,
        img: String,
        qcPath: String?,
        callBack: String?
    ) {
        // Only this variant passes a result callback. The page function receives true, the integer
        // code and the message as a quoted JSON string, for example cb(true, 0, "ok").
        getMDelegate()?.share(
            ShareContent(title, content, url, img, qcPath),
            object : WebViewDelegate.ResultCallback<Int, String> {
                override fun onResult(i: Int?, s: String?) {
                    invokeJs(
                        String.format(
                            "%s(true, %d, %s)",
                            callBack,
                            i,
                            JSONObject.quote(s ?: "")
                        )
                    )
                }
            }
        )
    }



    @JavascriptInterface
    fun setTitleBarVisibility(visible: Boolean) {
        // Posted to the view's thread because JavascriptInterface calls arrive on a background
        // thread, while title bar changes touch the UI.
        weakReference.get()?.post {
            getMDelegate()?.setTitleBarVisibility(visible)
        }
    }

    @JavascriptInterface
    fun setTitleBarText(text: String?) {
        weakReference.get()?.post {
            getMDelegate()?.setTitleBarText(text)
        }
    }

    @JavascriptInterface
    fun setupNavgationBarButtonItem(name: String?, call: String?) {
        getMDelegate()?.updateTitleBarUI(name, call)
    }

    @JavascriptInterface
    @SuppressLint("MissingPermission")
    fun callNumber(number: String) {
        // Empty numbers are dropped before they reach the delegate.
        if (TextUtils.isEmpty(number)) {
            return
        }
        getMDelegate()?.call(number)
    }

    @JavascriptInterface
    fun backforward(url: String?) {
        getMDelegate()?.backForward(url)
    }

    @JavascriptInterface
    fun finish_and_refresh() {
        getMDelegate()?.finishActivity()
    }

    @JavascriptInterface
    fun showPushDialog(defaultValue: Int) {
        getMDelegate()?.openPushDialog(defaultValue)
    }


    @JavascriptInterface
    fun wxPay(params: String, callback: String) {
        try {
            val jsonObject = JSONObject(params)
            val qcPath = jsonObject.optString("qcPath")
            val appCompatActivity = weakReference.get()?.context

            if (appCompatActivity != null) {
                // A non-empty qcPath routes the payment through a mini program under the
                // delegate's payment user name; otherwise the PayReq path in WxPayOrigin is taken.
                if (!TextUtils.isEmpty(qcPath)) {
                    this.wxPayCallback = callback
                    // The key here is prepay_id. A mini-program result is answered only when this
                    // value is non-empty, so params without it get no reply.
                    wxPrepayId = jsonObject.optString("prepay_id")
                    openMiniProgram(
                        appCompatActivity,
                        qcPath,
                        getMDelegate()?.miniProUserNameForPay,
                        getMDelegate()?.wxAppId
                    )
                    return
                }
                WxPayOrigin(appCompatActivity, params, callback)
            }
        } catch (e: Exception) {
            // Code -99 reports a parse or launch error to the page.
            if (!TextUtils.isEmpty(wxPayCallback)) {
                runCallBackJs(-99, e.message) //让前端知道错误了
            }
        }
    }
    @JavascriptInterface
    fun watchPDFReport(params: String,callback: String){
        try {
            val jsonObject = JSONObject(params)
            val downloadUrl = jsonObject.optString("downloadUrl")
            val title=jsonObject.optString("title")

            // Without a downloadUrl nothing opens; malformed params are ignored and the page gets
            // no reply.
            if (!TextUtils.isEmpty(downloadUrl)){
                getMDelegate()?.openPDF(title,downloadUrl)
            }
        }catch (e1: Exception) {

        }
     }


    /**
     * Builds a PayReq from the JSON keys sign, timestamp, noncestr, partnerid, package, appid and
     * prepayid, then sends it. Any failure, including the installed-app check, goes to the page
     * with code -99.
     */
    private fun WxPayOrigin(
        context: Context,
        params: String,
        callBack: String
    ) {
        try {
            // Set first so that even a parse failure below can be reported back to the page.
            this.wxPayCallback = callBack
            val jsonObject = JSONObject(params)
            val sign = jsonObject.optString("sign")
            val timestamp = jsonObject.optString("timestamp")
            val noncestr = jsonObject.optString("noncestr")
            val partnerid = jsonObject.optString("partnerid")
            val packageValue = jsonObject.optString("package") //注意key
            val appId = jsonObject.optString("appid")
            // Kept so that onWXPayResult answers only the result whose prepayId matches this
            // value.
            wxPrepayId = jsonObject.optString("prepayid")
            val api = WXAPIFactory.createWXAPI(context, appId)
            // Checked before registration; a missing app throws into the catch block, and the page
            // gets -99.
            if (!api.isWXAppInstalled) {
                throw RuntimeException("未安装微信")
            }
            api.registerApp(appId)
            val req = PayReq()
            req.appId = appId
            req.partnerId = partnerid
            req.prepayId = wxPrepayId
            req.nonceStr = noncestr
            req.timeStamp = timestamp
            req.packageValue = packageValue
            req.sign = sign
            api.sendReq(req)
        } catch (e: Exception) {
            if (!TextUtils.isEmpty(this.wxPayCallback)) {
                runCallBackJs(-99, e.message)
            }
        }
    }

    companion object {
        private const val TAG = "NativeApi"
        private const val RC_CAMERA = 122

        /**
         * Registers the app id and sends a launch request for the release build of the given mini
         * program. Errors are only logged, so callers get no failure signal.
         */
        fun openMiniProgram(
            context: Context,
            path: String,
            userName: String?,
            appId: String?
        ) {
            try {
                val api = WXAPIFactory.createWXAPI(context, appId)
                api.registerApp(appId)
                val req = WXLaunchMiniProgram.Req()
                req.userName = userName
                req.path = path
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 正式版:0，测试版:1，体验版:2
                api.sendReq(req)
            } catch (e: Exception) {
                Log.e("WXMimiProgramUtil", e.message!!)
            }
        }
    }

    /**
     * Direct app payments answer the page only when the result's prepayId equals the stored one.
     * Mini-program results need both a stored callback and a stored prepay id. They then map
     * extMsg to a code: "SUCCESS" or "success" gives 0, and anything else, such as "fail", gives
     * -2, with extMsg as the message.
     */
    override fun onWXPayResult(rel: WXPayResult) {
        rel.let {
            if (!it.miniProgram) {
                if (!TextUtils.isEmpty(wxPayCallback) && TextUtils.equals(
                        it.prepayId,
                        wxPrepayId
                    )
                ) {
                    runCallBackJs(it.errCode, it.errStr)
                }
                return
            }
            if (TextUtils.isEmpty(wxPayCallback)) {
                return
            }
            if (TextUtils.isEmpty(wxPrepayId)) {
                return
            }
            val resultText = it.extMsg
            var result = -2
            if ("success".equals(resultText, ignoreCase = true)) {
                result = 0
            } else {
                if ("fail".equals(resultText, ignoreCase = true)) {
                }
            }
            runCallBackJs(result, resultText)
        }
    }

    /**
     * Detaches this bridge so that payment results stop arriving at onWXPayResult.
     */
    fun unRegister() {
        getMDelegate()?.unregisterWXPayCallback(this)
    }

    /**
     * Must be called before a payment for onWXPayResult to receive its result.
     */
    fun register() {
        getMDelegate()?.registerWXPayCallback(this)
    }


    /**
     * Wraps the call in try/catch so that a missing or throwing page function is only logged to
     * the console. For example, callback onPay with (0, "ok") yields
     * try{onPay(0,"ok");}catch(e){console.log(e);}. A null msg is sent as the string "null".
     */
    private fun runCallBackJs(result: Int, msg: String?) {
        invokeJs(
            String.format(
                Locale.getDefault(), "try{%s(%d,%s);}catch(e){console.log(e);}",
                wxPayCallback, result, JSONObject.quote(msg.toString())
            )
        )
    }
    @JavascriptInterface
    fun getBonusCallBack(): Unit? {
        return getMDelegate()?.onBonus()
    }

    @JavascriptInterface
    fun shareEnable(isEnable:Boolean) {
        getMDelegate()?.shareEnable(isEnable)
    }

    @JavascriptInterface
    fun showExclusiveLiveTip() {
        getMDelegate()?.showExclusiveLiveTipCallback()
    }
}
