/*
 * Extends the platform WebView so page loads, page events and script calls pass through one place
 * and are reported to an optional WebViewDelegate. Each constructor runs initWebView, which
 * extends the user agent, turns on JavaScript and storage, exposes four bridge objects to page
 * scripts and installs client wrappers that hold any outside clients. Loads go through loadUrl,
 * where the delegate may rewrite the URL and app headers are added for its H5 host. Page start,
 * progress, error and finish events update shared flags and forward them through onLoadChanged.
 * Scripts run through invokeJs.
 */
package com.selsavex.zixun

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.ViewConfiguration
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalderix.view.webview.WebViewDelegate
import com.dalderix.view.webview.bridge.DeviceApi
import com.dalderix.view.webview.bridge.JiaAppApi
import com.dalderix.view.webview.bridge.TJJApi
import com.dalderix.view.webview.bridge.TouchApi
import kotlin.math.abs

open class JiaWebView : WebView {
    /**
     * Set in initWebView from the constructor's context. It owns the location and alert dialogs,
     * which are skipped while it is null.
     */
    var attachContext:Context? = null
        private set             //最后赋值给webView的Context

    /**
     * Kept so the page start, finish and error events can report the last known progress alongside
     * their own flags.
     */
    private var newProgress = 0             //最后一次通过onProgressChanged返回的进度
    var isLoading:Boolean = true            //是否在页面开始加载时显示进度条
    var isDestroyed:Boolean = false         //是否已destroy，destroy后不再执行js
    private var isError:Boolean = false             //调用onLoadChanged时告知是否出错
    private var isFinished:Boolean = false          //调用onLoadChanged时告知是否已加载完成

    private var deviceInfo:DeviceApi?=null
    private var mNativeApi:JiaAppApi?=null  //JiaAppApi负责接收jS代码的消息

    /**
     * Each assignment calls register on the JiaApp bridge. After destroy the bridge is null, so
     * setting a delegate then registers nothing. Every callback below uses safe calls, so with no
     * delegate pages still load but nothing is reported.
     */
    var mDelegate: WebViewDelegate?=null      //页面回调代理，设置后注册JiaAppApi
        set(value) {
            field = value
            mNativeApi?.register()
        }

    /**
     * Fills the caller's map in place. Missing delegate values become empty strings, and the
     * coordinate becomes "0,0". One timestamp string is written under both TimeStamp and timestamp
     * and is also passed to getUserIdMd5, so the hash and the headers share the same time.
     */
    private fun createHeader(map:MutableMap<String,String>)
    {
        val createTime = System.currentTimeMillis().toString()      //当前时间戳的字符串形式
        val timeStamp = "" + createTime
        //from-app是否来自客户端
        map["from-app"] = "Y"
        //idfa 为空
        map["idfa"] = ""
        //获取 应用设备相关的信息
        val info = DeviceInfo
        //产品id
        map["appId"] = info.appId
        //oaid
        map["oaid"] = info.oaid
        //手机设备唯一id
        map["deviceIMEI"] = info.imei
        //渠道
        map["appChannel"] = info.appChannel
        //设备平台
        map["devicePlatform"] = info.platform
        //设备id
        map["deviceId"] = info.deviceId
        //版本号
        map["appVersion"] = AppUtils.getVersionName(context)
        //登录用户
        map["userId"] = this.mDelegate?.getLoginUserId() ?: ""
        //sessionId
        map["sessionId"] = this.mDelegate?.getSessionId() ?: ""
        //时间戳
        map["TimeStamp"] = timeStamp
        map["timestamp"] = timeStamp
        //屏幕高度
        map["screenHeight"] = AppUtils.getScreenHeight(context).toString()
        //屏幕宽度
        map["screenWidth"] = AppUtils.getScreenWidth(context).toString()
        //包名
        map["packageName"] = AppUtils.getPackageName(context)
        //当前城市选择
        map["substation-cn"] = this.mDelegate?.getCityName() ?: ""
        //当前城市拼音
        map["substation-py"] = this.mDelegate?.getCityPinYin() ?: ""
        //当前经纬度
        map["coordinate"] = "${this.mDelegate?.getLatitude() ?: 0},${this.mDelegate?.getLongitude() ?: 0}"
        //当前定位来源
        map["substation-from"] = this.mDelegate?.getCitySource() ?: ""
        //公网ip
        map["public-ip"] = this.mDelegate?.getExternalIP() ?: ""
        //userid-md5
        map["userid-md5"] = this.mDelegate?.getUserIdMd5(timeStamp) ?: ""
        //userId-encrypt
        map["userId-encrypt"] = this.mDelegate?.getUserIdEncrypted() ?: ""
    }

    //腾讯客服页面头部需要隐藏
    private fun hideQDHeader(){
        // Runs on page finish and on title received, and acts only while the current URL starts
        // with the fixed chat-page address. The script hides the page header and a certification
        // link, and moves the chat list to the top.
        if(url?.startsWith("https://webpage.qidian.qq.com/2/chat/h5/index.html") == true){
            invokeJs("\tdocument.querySelector('body > header').style.display='none';\n\tdocument.querySelector('body > div.chat-list').style.top='0px';\n\tdocument.querySelector('body > div.chat-list > div.mod-list > div > a.tencent-certification').style.display='none';")
        }
    }

    /**
     * Every constructor ends in initWebView. By then the property initializers have already run,
     * so the null initial values of the two client wrappers do not overwrite the wrappers that
     * initWebView installs.
     */
    constructor(context: Context):super(context) {
        initWebView(context)
    }

    constructor(context: Context, attrs:AttributeSet?):super(context,attrs) {
        initWebView(context)
    }

    constructor(context: Context, attrs:AttributeSet?, defStyleAttr:Int):super(context,attrs, defStyleAttr) {
        initWebView(context)
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebView(context: Context){
        this.attachContext = context
        // A failure to enable JavaScript is only printed, and setup continues.
        try {
            settings.javaScriptEnabled = true
        }catch (e:Exception){
            e.printStackTrace()
        }
        val deviceInfo = DeviceInfo
        // The user agent is the default string plus slash-separated fields. With isTTApp false it
        // reads default//deviceId/2340*1080/os/brand/model/version/channel/VersionMark followed by
        // the version. That gives two slashes in a row, and height comes before width.
        val userAgent = StringBuilder(this.settings.userAgentString)
        userAgent.append("/")
        if (deviceInfo.isTTApp) {
            userAgent.append("JAC-ZXTTAPP")
        }
        userAgent.append("/")
                .append(deviceInfo.deviceId)
                .append('/')
                .append(context.resources.displayMetrics.heightPixels)
                .append('*')
                .append(context.resources.displayMetrics.widthPixels)
                .append('/')
                .append(AppUtils.getOsVersion(context))
                .append('/')
                .append(deviceInfo.brand)
                .append('/')
                .append(deviceInfo.model)
                .append('/')
                .append(AppUtils.getVersionName(this.context))
                .append('/')
                .append(deviceInfo.appChannel)
                .append('/')
                .append("VersionMark${AppUtils.getVersionName(this.context)}")
        this.settings.userAgentString = userAgent.toString()
        this.settings.useWideViewPort = true            //适配屏幕
        this.settings.domStorageEnabled = true          //支持DOM storage
        this.settings.databaseEnabled = true            //支持SQL API
        // mixedContentMode exists only from Lollipop, so older versions keep their default.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE     //兼容模式：允许https页面加载http图片等资源，不加载http脚本
        }
        this.isVerticalScrollBarEnabled = true
        this.isHorizontalScrollBarEnabled = false
        // Device and JiaApp are kept in fields, and JiaApp is needed later for register and
        // unRegister. Touch and TjjInfo are only handed to the page.
        val api = DeviceApi(this)
        this.deviceInfo = api
        addJavascriptInterface(api, "Device")
        val nativeApi = JiaAppApi(this)
        mNativeApi = nativeApi
        addJavascriptInterface(nativeApi, "JiaApp")
        addJavascriptInterface(TouchApi(this), "Touch")
        addJavascriptInterface(TJJApi(this),"TjjInfo")
        // Internal handling lives in these wrappers. The overridden setWebViewClient and
        // setWebChromeClient only place an outside client inside them, so the super setters are
        // used here to install the wrappers themselves.
        clientWrapper = object : ClientWrapper()
        {
            override fun onPageFinished(view:WebView, url:String)
            {
                super.onPageFinished(view, url)
                hideQDHeader()
                // isFinished is set before reporting, so the delegate sees the finished state.
                // isError keeps whatever an earlier error set during this load.
                isFinished = true
                mDelegate?.onLoadChanged(view as JiaWebView, newProgress, isError, isFinished)
                val touchSlop = ViewConfiguration.get(this@JiaWebView.context).scaledTouchSlop
                // 把系统的触摸容差传给页面
                invokeJs("try{initTouchSlop('$touchSlop');}catch(ignore){}")
                // 2s后检测当前页面内容是否为空
                val script = "setTimeout(function(){try{JiaApp.documentIsEmpty(document.body.childElementCount==0);}catch(ignore){}},2000)"
                invokeJs(script)
            }

            override fun onPageStarted(view:WebView, url:String, favicon:Bitmap?)
            {
                super.onPageStarted(view, url, favicon)
                // Both flags are reset for the new load, so an error from the previous page is not
                // carried over.
                isFinished = false
                isError = false
                cachedUrl = url
                mDelegate?.onLoadChanged(view as JiaWebView, newProgress, isError, isFinished)
                // The indicator is shown only while isLoading is true. onProgressChanged hides it
                // once progress passes 50.
                if(isLoading)
                    mDelegate?.showProgress()
            }

            override fun onReceivedError(view:WebView, errorCode:Int, description:String, failingUrl:String)
            {
                super.onReceivedError(view, errorCode, description, failingUrl)
                isError = true
                mDelegate?.onLoadChanged(view as JiaWebView, newProgress, isError, isFinished)
            }

            // This overload serves older API levels. A tel: link goes to the delegate with the
            // prefix removed, so tel:123 gives call("123"). It always counts as handled, even with
            // no delegate. For other non-http(s) schemes, a non-null delegate answer is returned.
            // A null answer, and any http or https URL, fall to the wrapped client.
            override fun shouldOverrideUrlLoading(view:WebView?, str:String?): Boolean
            {
                if(str!=null) {
                    if(str.startsWith("tel:")) {
                        mDelegate?.call(str.removePrefix("tel:"))
                        return true
                    }
                    if(!str.startsWith("http://")&&!str.startsWith("https://")){
                        mDelegate?.handleCustomScheme(str)?.apply {
                            return this
                        }
                    }
                }
                return super.shouldOverrideUrlLoading(view, str)
            }

            // Same routing as the string overload, but the URL is read from the request passed on
            // newer API levels.
            override fun shouldOverrideUrlLoading(view:WebView?, request: WebResourceRequest?): Boolean
            {
                request?.url?.let {
                    val str = it.toString()
                    if(str.startsWith("tel:")) {
                        mDelegate?.call(str.removePrefix("tel:"))
                        return true
                    }
                    if(!str.startsWith("http://")&&!str.startsWith("https://")){
                        mDelegate?.handleCustomScheme(str)?.apply {
                            return this
                        }
                    }
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        super.setWebViewClient(clientWrapper!!)

        chromeClientWrapper = object : ChromeClientWrapper()
        {
            override fun onGeolocationPermissionsShowPrompt(origin:String, callback:GeolocationPermissions.Callback)
            {
                val context = attachContext
                if (context == null) {
                    // Without a context the origin is refused at once. In both paths retain is
                    // false, so the choice is not remembered for later requests.
                    callback.invoke(origin, false, false)
                } else {
                    AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("$origin 请求获取您的位置信息")
                        .setPositiveButton("允许") { _, _ -> callback.invoke(origin, true, false) }
                        .setNegativeButton("拒绝") { _, _ -> callback.invoke(origin, false, false) }
                        .setOnCancelListener { callback.invoke(origin, false, false) }
                        .show()
                }
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }

            override fun onJsAlert(view:WebView, url:String, message:String, result:JsResult): Boolean
            {
                val context = attachContext
                // The native dialog appears only when the wrapped client did not handle the alert
                // and a context exists. Returning true stops the WebView's own alert in every
                // case.
                if(!super.onJsAlert(view, url, message, result)&&context!=null)
                {    //用原生对话框显示alert
                    val builder = AlertDialog.Builder(context)
                    builder.setTitle("提示")
                    builder.setMessage(message)
                    builder.setPositiveButton("确定", JsConfirmListener(result))
                    builder.setOnCancelListener(JsCancelListener(result))
                    builder.show()
                }
                return true
            }

            override fun onProgressChanged(view:WebView, newProgress:Int)
            {
                super.onProgressChanged(view, newProgress)
                this@JiaWebView.newProgress = newProgress
                mDelegate?.onLoadChanged(view as JiaWebView, newProgress, isError, isFinished)
                // At progress 30 the indicator stays shown, and at 60 it is hidden. hideProgress
                // can be called on several updates in a single load.
                if(newProgress>50)
                    mDelegate?.hideProgress()
            }

            override fun onReceivedTitle(view:WebView, title:String)
            {
                super.onReceivedTitle(view, title)
                hideQDHeader()
            }
        }
        super.setWebChromeClient(chromeClientWrapper)
    }

    /**
     * pauseTimers acts on every WebView in the process, so it must be matched by resumeTimers in
     * onResume. The page's onPagePause runs if it is defined, and the try/catch ignores pages that
     * lack it.
     */
    public override fun onPause(){
        super.onPause()
        pauseTimers()
        invokeJs("try{onPagePause();}catch(e){}")
    }

    public override fun onResume(){
        super.onResume()
        resumeTimers()
        invokeJs("try{onPageResume();}catch(e){}")
    }

    var cachedUrl:String?=null

    /**
     * Reloads through the platform directly, so reflectUrl and createHeader are not applied again.
     * reloadUrl goes through loadUrl and does apply them.
     */
    override fun reload(){
        mDelegate?.preReLoad(url)
        super.reload()
        val message = " -->>>-- loadUrl:$url"
    }

    open fun reloadUrl() {
        mDelegate?.preReLoad(url)
        loadUrl(url!!, mutableMapOf())
    }

    override fun loadUrl(url:String)
    {
        loadUrl(url, mutableMapOf())
    }

    /**
     * Every load, including loadUrl(url) with a fresh map, funnels here. reflectUrl may swap the
     * URL, and preLoad sees the final one. With no delegate, or a URL without a host, the host
     * check is false and no headers are added.
     */
    override fun loadUrl(url:String, additionalHttpHeaders:MutableMap<String,String>)
    {
        val finalUrl = mDelegate?.reflectUrl(url)?:url
        mDelegate?.preLoad(finalUrl)
        val message = " -->>>-- loadUrl:$url ==> $finalUrl"
        // The app's device, user and session headers go only to its own H5 host, not to outside pages.
        if (Uri.parse(finalUrl).host?.equals(mDelegate?.getH5Host()) == true) createHeader(additionalHttpHeaders)
        super.loadUrl(finalUrl, additionalHttpHeaders)
    }

    override fun onScrollChanged(l:Int, t:Int, oldl:Int, oldt:Int)
    {
        super.onScrollChanged(l, t, oldl, oldt)

        // Content height is scaled to pixels and compared with the visible bottom edge. For
        // example, contentHeight 1000 at scale 2.0 gives 2000, while height 800 with scrollY 1199
        // gives 1999. That gap of 1 counts as the bottom. At the bottom or top, the delegate gets
        // a vertical delta of 1 instead of t - oldt.
        val webViewContent: Float = this.contentHeight * this.scale
        val webViewCurrent: Int = this.height + this.scrollY
        val isBottom: Boolean =  abs(webViewContent - webViewCurrent) < 3
        if (isBottom || this.scrollY == 0) {
            mDelegate?.onScrollChanged(l - oldl, 1, oldl, oldt)
        }else {
            mDelegate?.onScrollChanged(l - oldl, t - oldt, oldl, oldt)
        }
    }

    /**
     * Null or blank input is dropped. A non-empty script is posted to the view's message queue
     * rather than run on the caller's stack. JsEvalRunnable receives both the trimmed and the
     * untrimmed text.
     */
    fun invokeJs(content:String?)
    {
        if(content!=null)
        {
            content.trim().let {
                if (it.isNotEmpty())
                    post(JsEvalRunnable(it, this, content))
            }
        }
    }

    private var chromeClientWrapper:ChromeClientWrapper? = null

    /**
     * Outside clients are stored inside the wrapper and never replace it. The !! relies on
     * initWebView having created the wrapper first.
     */
    override fun setWebChromeClient(client:WebChromeClient?)
    {
        chromeClientWrapper!!.setWrappedClient(client)
    }

    private var clientWrapper:ClientWrapper? = null

    override fun setWebViewClient(client:WebViewClient)
    {
        clientWrapper!!.setWrappedClient(client)
    }

    override fun pauseTimers()
    {
        super.pauseTimers()
    }

    override fun resumeTimers()
    {
        super.resumeTimers()
    }

    override fun destroy()
    {
        // The flag is set before super.destroy. Then the JiaApp bridge is unregistered and
        // dropped, so a later delegate assignment no longer registers it.
        isDestroyed = true
        super.destroy()
        mNativeApi?.unRegister()
        mNativeApi = null
    }

    fun onStop(){

    }

    companion object {
        const val MW_INVOKE_JS = 1

        const val TAG = "ZXWebView"

        private const val DEPART_SEPARATOR = "/"
    }

}
