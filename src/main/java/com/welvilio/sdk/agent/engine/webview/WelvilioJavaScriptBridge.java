/*
 * Exposes one shared object to JavaScript running in a WebView. Methods marked
 * @JavascriptInterface can be called from page scripts; most log the call and forward its
 * arguments to the SDK's static API or to WebViewDataManager. Several setters return early while
 * the agent is disabled, while others forward regardless. Page data is tagged with the name set
 * from Java, so setWebViewName needs to run before pages report.
 */
package com.welvilio.sdk.agent.engine.webview;

import android.webkit.JavascriptInterface;

import com.welvilio.agent.core.Agent;
import com.welvilio.agent.log.LogManager;
import com.welvilio.agent.log.Logger;
import com.welvilio.agent.pagedata.PageDataEvent;
import com.welvilio.agent.util.CommonUtils;
import com.welvilio.agent.webview.XhrDataEvent;
import com.welvilio.sdk.agent.Welvilio;
import com.google.gson.Gson;

import java.util.Map;

public class WelvilioJavaScriptBridge {
	private Logger logger;
	/**
	 * Label attached to each PageDataEvent. It is null until setWebViewName runs and begins with
	 * "WebView@" once set.
	 */
	private String webViewName;

	public static WelvilioJavaScriptBridge getInstance() {
		return Holder.getInstance2();
	}

	@JavascriptInterface
	public void adrdMethod() {
	}

	@JavascriptInterface
	public int lee() {
		return 1;
	}

	@JavascriptInterface
	public int dcles() {
		return 1;
	}

	@JavascriptInterface
	public int fs() {
		return 1;
	}

	@JavascriptInterface
	public int fp() {
		return 1;
	}

	@JavascriptInterface
	public void logDebug(String logDebugInfo) {
	}

	@JavascriptInterface
	public void logInfo(String logInfo) {
	}

	@JavascriptInterface
	public void logView(long perFS, long perDCS, String URL, String ref, String host, String path, String query,
			String prot, String method, String httpCode, String contentType, String refr, String cookie,
			long httpBytes, long httpSend, long httpRecv, String startDate, String endDate, long perL, long perDCLE,
			long perLE, long perRS, long perRE, long perFP, long domInt, long domPar, long httpReq, long domCompList,
			long resTran, long ajaxCount, long cssCount, long cssSize, long jsCount, long jsSize) {
	}

	@JavascriptInterface
	public void angularError(String[] arrError) {
	}

	@JavascriptInterface
	public void addCrashTrace(String[] arrCrash) {
	}

	@JavascriptInterface
	public void javascriptError(String sourceLine, String windowUrl, String sourceChar, String errMsg,
			String sourceExp, String sourceSol, long ajaxId, String ajaxTimeStamp) {
	}

	@JavascriptInterface
	public void javascriptStream(String arrJava) {
	}

	@JavascriptInterface
	public void setUserID(String info) {
		// Calls from pages are dropped while the agent is disabled, before anything is logged.
		if (!Agent.getInstance().isEnabled()) {
			return;
		}

		this.logger.info("js setUserID:\n%s", new Object[] { info });

		Welvilio.setUserID(info);
	}

	@JavascriptInterface
	public void setCustomLog(String info) {
		// Unlike the two-argument overload, this one logs and forwards even when the agent is
		// disabled.
		this.logger.info("js setCustomLog info: %s  ", new Object[] { info });

		Welvilio.setCustomLog(info);
	}

	@JavascriptInterface
	public void setCustomLog(String info, String dataURL) {
		if (!Agent.getInstance().isEnabled()) {
			return;
		}

		this.logger.info("js setCustomLog:\n info: %s   param: %s", new Object[] { info, dataURL });

		Welvilio.setCustomLog(info, dataURL);
	}

	@JavascriptInterface
	public void setCustomMetric(String info, int value) {
		if (!Agent.getInstance().isEnabled()) {
			return;
		}

		this.logger.info("js setCustomMetric:\n name: %s   value: %s   ", new Object[] { info, Integer.valueOf(value) });

		Welvilio.setCustomMetric(info, value);
	}

	@JavascriptInterface
	public void setCustomMetric(String info, long value) {
		// The value is logged as a concatenated string, and, like setCustomLog(String), this
		// overload makes no enabled check.
		this.logger.info("js setCustomMetric name: %s value: %s   param: %s", new Object[] { info, "" + value });

		Welvilio.setCustomMetric(info, value);
	}

	@JavascriptInterface
	public void setCustomMetric(String info, int value, String dataURL) {
		if (!Agent.getInstance().isEnabled()) {
			return;
		}

		this.logger.info("js setCustomMetric:\n name: %s   value: %s    param: %s",
				new Object[] { info, Integer.valueOf(value), dataURL });

		Welvilio.setCustomMetric(info, value, dataURL);
	}

	@JavascriptInterface
	public void setExtraInfo(String info) {
		if (!Agent.getInstance().isEnabled()) {
			return;
		}

		this.logger.info("js setExtraInfo:\n%s", new Object[] { info });
		try {
			// Gson parses the JSON text into a Map. Malformed JSON throws and is caught below, so
			// the page's call never fails and setExtraInfo is simply skipped.
			Map<?, ?> param = (Map) new Gson().fromJson(info, Map.class);

			Welvilio.setExtraInfo(param);
		} catch (Throwable e) {
			this.logger.logException("js setExtraInfo error, ", e);
		}
	}

	@JavascriptInterface
	public void setCustomException(String excType, String message, String arrInfo) {
		this.logger.info("js setCustomException excType: %s causeBy: %s   error Dump: %s",
				new Object[] { excType, message, arrInfo });

		Welvilio.setCustomException(excType, message, arrInfo);
	}

	@JavascriptInterface
	public void setCustomEvent(String key, String name, String param) {
		if (!Agent.getInstance().isEnabled()) {
			return;
		}

		this.logger.info("js onEvent:\n eventID: %s name: %s  param: %s", new Object[] { key, name, param });

		Welvilio.setCustomEvent(key, name, param);
	}

	@JavascriptInterface
	public void setCustomEvent(String key, String name) {
		if (!Agent.getInstance().isEnabled()) {
			return;
		}

		this.logger.info("js onEvent:\n eventID: %s name: %s  ", new Object[] { key, name });

		Welvilio.setCustomEvent(key, name);
	}

	@JavascriptInterface
	public void setCustomPageStart(String page, String info) {
		this.logger.info("js setCustomPageStart pageName: %s param: %s", new Object[] { page, info });

		Welvilio.setCustomPageStart(page, info);
	}

	@JavascriptInterface
	public void setCustomPageEnd(String page, String info) {
		this.logger.info("js setCustomPageEnd pageName: %s param: %s", new Object[] { page, info });

		Welvilio.setCustomPageEnd(page, info);
	}

	public void setWebViewName(String webViewName) {
		if ((this.webViewName == null) || (!this.webViewName.contains(webViewName))) {
			this.webViewName = ("WebView@" + webViewName);
		}
	}

	@JavascriptInterface
	public void xhrData(String data) {
		logger.info("js get xhr data:\n%s", data);
		// Forwarded without the empty check that pageData makes.
		WebViewDataManager.Holder.getInstance().recordXhrData(new XhrDataEvent(data));
	}

	@JavascriptInterface
	public void pageData(String data) {
		logger.info("js get page data:\n%s", data);
		if (CommonUtils.isEmpty((CharSequence) data)) {
			return;
		}
		// The event carries the current webViewName, which is null if setWebViewName has not run.
		PageDataEvent event = new PageDataEvent(data, webViewName);
		WebViewDataManager.Holder.getInstance().recordPageData(event);
	}

	@JavascriptInterface
	public void errorData(String data) {
		logger.info("js get error data:\n%s", data);
		WebViewDataManager.Holder.getInstance().reportError(data);
	}

	@JavascriptInterface
	public void log(String log) {
		// Page log lines go only to the SDK logger at debug level and are not forwarded.
		logger.debug("[log]%s", log);
	}
	
	/**
	 * Private so that the Holder's instance is the only one; it fetches the logger that every
	 * bridge method writes to.
	 */
	private WelvilioJavaScriptBridge() {
		this.logger = LogManager.getLogger();
	} 

	/**
	 * INSTANCE is created when Holder is first initialized, on the first getInstance call. By JVM
	 * class-initialization rules, this builds the bridge lazily and once per class loader.
	 */
	public static final class Holder {
		public static final WelvilioJavaScriptBridge INSTANCE = new WelvilioJavaScriptBridge();

		public static WelvilioJavaScriptBridge getInstance2() {
			return INSTANCE;
		}
	}
}
