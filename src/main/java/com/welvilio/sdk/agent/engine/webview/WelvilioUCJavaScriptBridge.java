/*
 * Receives calls from JavaScript running in a UC WebView and passes them into the agent. Page, XHR
 * and error payloads go to the WebView data manager, while custom events, logs, metrics,
 * exceptions, page start and end, the user ID and extra info go to the Welvilio static API. One
 * shared instance is reached through getInstance, which hands off to a nested holder class. Native
 * code also uses the instance to keep per-page flags keyed by page name, a progress URL, and a
 * webview name that is attached to every page-data event.
 */
package com.welvilio.sdk.agent.engine.webview;

import com.welvilio.agent.core.Agent;
import com.welvilio.agent.log.LogManager;
import com.welvilio.agent.log.Logger;
import com.welvilio.agent.pagedata.PageDataEvent;
import com.welvilio.agent.util.CommonUtils;
import com.welvilio.agent.webview.XhrDataEvent;
import com.welvilio.sdk.agent.Welvilio;
import com.google.gson.Gson;
import com.uc.webview.export.JavascriptInterface;

import java.util.HashMap;
import java.util.Map;

public class WelvilioUCJavaScriptBridge {
    /**
     * Only stored and returned through its setter and getter; no other method here reads it.
     */
    private String progressUrl = null;
    private final Logger logger = LogManager.getLogger();
    /**
     * Null until setWebViewName runs, so page-data events built before then carry a null name.
     */
    private String webViewName;
    /**
     * Maps a page name to whether its page data arrived before the page finished; a missing key
     * reads as false.
     */
    private Map<String, Boolean> pageFinishedFlags = new HashMap<>();

    private WelvilioUCJavaScriptBridge() {

    }

    /**
     * The JVM initializes this nested class on first access, so INSTANCE is built once, when
     * getInstance is first called.
     */
    public static final class InstanceHolder {
        public static final WelvilioUCJavaScriptBridge INSTANCE = new WelvilioUCJavaScriptBridge();

        public static WelvilioUCJavaScriptBridge getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    public static WelvilioUCJavaScriptBridge getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Dropping the entry makes isPageDataBeforePageFinish report false again for this page; a null
     * or empty name is ignored.
     */
    public void clearPageDataBeforePageFinished(String pageName) {
        if (CommonUtils.isEmpty(pageName)) {
            return;
        }
        if (pageFinishedFlags != null) {
            pageFinishedFlags.remove(pageName);
        }
    }

    @JavascriptInterface
    public void errorData(String jsonErrorData) {
        logger.info("js get error data:\n" + jsonErrorData);
        // The raw JSON is forwarded unparsed; the data manager does any decoding.
        WebViewDataManager.Holder.getInstance().reportError(jsonErrorData);
    }

    public String getProgressUrl() {
        return progressUrl;
    }

    /**
     * An empty name or an absent entry both give false. For example, after
     * setPageDataBeforePageFinished("home", true) this returns true until
     * clearPageDataBeforePageFinished("home") or release runs.
     */
    public boolean isPageDataBeforePageFinish(String pageName) {
        if (CommonUtils.isEmpty(pageName)) {
            return false;
        }
        if (pageFinishedFlags != null) {
            Boolean isFinished = pageFinishedFlags.get(pageName);
            if (isFinished == null) {
                return false;
            }
            return isFinished;
        }
        return false;
    }

    @JavascriptInterface
    public void log(String log) {
        logger.debug("[log]" + log);
    }

    @JavascriptInterface
    public void pageData(String jsonPageData) {
        // Logging comes before the empty check, so empty payloads are still logged but never
        // recorded.
        logger.info("js get page data:\n%s", jsonPageData);
        if (CommonUtils.isEmpty(jsonPageData)) {
            return;
        }
        // The event is tagged with whatever webview name is current at call time.
        PageDataEvent pageDataEvent = new PageDataEvent(jsonPageData, webViewName);
        WebViewDataManager.Holder.getInstance().recordPageData(pageDataEvent);
    }

    /**
     * Only the flags are cleared; progressUrl and webViewName keep their values, and the singleton
     * itself stays alive.
     */
    public void release() {
        if (pageFinishedFlags != null) {
            pageFinishedFlags.clear();
        }
    }

    @JavascriptInterface
    public void setCustomEvent(String eventID, String name, String paramsMap) {
        // These custom calls are dropped while the agent is disabled. setCustomException and the
        // page start and end calls below have no such check.
        if (!Agent.getInstance().isEnabled()) {
            return;
        }
        logger.info("js onEvent:\n eventID: %s name: %s  param: %s", eventID, name, paramsMap);
        Welvilio.setCustomEvent(eventID, name, paramsMap);
    }

    @JavascriptInterface
    public void setCustomEvent(String eventID, String name) {
        if (!Agent.getInstance().isEnabled()) {
            return;
        }
        logger.info("js onEvent:\n eventID: %s name: %s  ", eventID, name);
        Welvilio.setCustomEvent(eventID, name);
    }

    @JavascriptInterface
    public void setCustomException(String errorDes, String result, String log) {
        logger.info("js setCustomException excType: %s causeBy: %s   error Dump: %s", errorDes, result, log);
        Welvilio.setCustomException(errorDes, result, log);
    }

    @JavascriptInterface
    public void setCustomLog(String info, String param) {
        if (!Agent.getInstance().isEnabled()) {
            return;
        }
        logger.info("js setCustomLog:\n info: %s   param: %s", info, param);
        Welvilio.setCustomLog(info, param);
    }

    @JavascriptInterface
    public void setCustomLog(String info) {
        if (!Agent.getInstance().isEnabled()) {
            return;
        }
        logger.info("js setCustomLog:\n info: %s   ", info);
        Welvilio.setCustomLog(info);
    }

    @JavascriptInterface
    public void setCustomMetric(String param, int time, String info) {
        if (!Agent.getInstance().isEnabled()) {
            return;
        }
        // The log labels map param to name, time to value and info to param.
        logger.info("js setCustomMetric:\n name: %s   value: %s    param: %s", param, time, info);
        Welvilio.setCustomMetric(param, time, info);
    }

    @JavascriptInterface
    public void setCustomMetric(String name, int value) {
        if (!Agent.getInstance().isEnabled()) {
            return;
        }
        logger.info("js setCustomMetric:\n name: %s   value: %s   ", name, value);
        Welvilio.setCustomMetric(name, value);
    }

    @JavascriptInterface
    public void setCustomPageEnd(String sname, String param) {
        logger.info("js setCustomPageEnd pageName: %s param: %s", sname, param);
        Welvilio.setCustomPageEnd(sname, param);
    }

    @JavascriptInterface
    public void setCustomPageStart(String pageName, String param) {
        logger.info("js setCustomPageStart pageName: %s param: %s", pageName, param);
        Welvilio.setCustomPageStart(pageName, param);
    }

    @JavascriptInterface
    public void setExtraInfo(String info) {
        if (!Agent.getInstance().isEnabled()) {
            return;
        }
        logger.info("js setExtraInfo:\n%s", info);
        try {
            // The string must be a JSON object so Gson can build a Map. On malformed input Gson
            // throws, the catch logs it, and setExtraInfo is not called.
            Welvilio.setExtraInfo(new Gson().fromJson(info, Map.class));
        } catch (Throwable throwable) {
            logger.logException("js setExtraInfo error, ", throwable);
        }
    }

    public void setPageDataBeforePageFinished(String pageName, boolean isPageDataBeforePageFinish) {
        if (CommonUtils.isEmpty(pageName)) {
            return;
        }
        if (pageFinishedFlags != null) {
            pageFinishedFlags.put(pageName, isPageDataBeforePageFinish);
        }
    }

    public void setProgressUrl(String progressUrl) {
        this.progressUrl = progressUrl;
    }

    @JavascriptInterface
    public void setUserID(String userID) {
        if (!Agent.getInstance().isEnabled()) {
            return;
        }
        logger.info("js setUserID:\n%s", userID);
        Welvilio.setUserID(userID);
    }

    public void setWebViewName(String name) {
        // The check is a substring test against the prefixed value. With "WebView@main2" stored, a
        // later name "main" keeps the old value, while "detail" replaces it with "WebView@detail".
        if (this.webViewName == null || !this.webViewName.contains(name)) {
            this.webViewName = "WebView@" + name;
        }
    }

    @JavascriptInterface
    public void xhrData(String jsonXhrData) {
        logger.info("js get xhr data:\n%s", jsonXhrData);
        // Unlike pageData there is no empty check, so every payload, even an empty one, is wrapped
        // and recorded.
        WebViewDataManager.Holder.getInstance().recordXhrData(new XhrDataEvent(jsonXhrData));
    }

    /**
     * This and the following entry points accept calls from JavaScript and discard the arguments.
     */
    @JavascriptInterface
    public void addCrashTrace(String[] crashTrace) {
    }


    @JavascriptInterface
    public void adrdMethod() {
    }

    @JavascriptInterface
    public void angularError(String[] error) {
    }

    /**
     * Always returns the constant 1 to the JavaScript caller; fp, fs and lee below do the same.
     */
    @JavascriptInterface
    public int dcles() {
        return 1;
    }

    @JavascriptInterface
    public int fp() {
        return 1;
    }

    @JavascriptInterface
    public int fs() {
        return 1;
    }

    @JavascriptInterface
    public int lee() {
        return 1;
    }

    /**
     * Every argument is accepted and ignored; nothing is logged or recorded.
     */
    @JavascriptInterface
    public void javascriptError(String error, String filename, String lineno, String colno, String stack, String timestamp, long timespan, String pagename) {
    }

    @JavascriptInterface
    public void javascriptStream(String error) {
    }


    @JavascriptInterface
    public void logDebug(String error) {
    }

    @JavascriptInterface
    public void logInfo(String error) {
    }

    /**
     * The long parameter list is accepted and discarded, so calls from JavaScript succeed without
     * any effect.
     */
    @JavascriptInterface
    public void logView(long timestamp, long timespan, String pid, String pagename, String uri, String type, String original_uri, String query, String referer, String browser, String device, String country, String region, long lat, long lon, long duration, String ssl_cipher, String ssl_protocol, long fpt, long fsp, long prt, long st, long fet, long fst, long fsi, long srt, long cnt, long die, long domc, long loae, long sryt, long dent, long dns, long tcp) {
    }


}
