/*
 * Turns WebView client callbacks into log lines. When the app sets a WebViewClient and the agent
 * is running, it also exposes the shared script bridge to the page.
 */
package com.welvilio.sdk.agent.engine.external;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvilio.agent.core.Agent;
import com.welvilio.sdk.agent.Welvilio;
import com.welvilio.sdk.agent.engine.webview.WelvilioJavaScriptBridge;

/**
 * 记录网页的加载进度、完成和错误；setsetWebViewClient 替网页设置 WebViewClient，代理启动后还给网页带上脚本桥，页面数据由此送回
 */
public class WebViewInstrumentation {

    public static void setProgressChanged(WebView view, int progress) {
        // Only full progress is logged; lower values are ignored.
        if (progress >= 100) {
            Welvilio.record("webview", "progress 100 " + view.getUrl());
        }
    }

    public static void webViewPageFinished(WebView view, String url) {
        Welvilio.record("webview", "finished " + url);
    }

    /**
     * The error arguments are ignored; only the view's current URL is logged.
     */
    public static void onReceivedError(WebView view, Object... error) {
        Welvilio.record("webview", "error " + view.getUrl());
    }

    public static void onReceivedHttpError(WebView view, Object request, Object response) {
        Welvilio.record("webview", "http error " + view.getUrl());
    }

    public static void onReceivedSslError(WebView view, Object handler, Object error) {
        Welvilio.record("webview", "ssl error " + view.getUrl());
    }

    public static void setsetWebViewClient(WebView view, Object client) {
        // The client is always set, and the cast fails if it is not a WebViewClient.
        view.setWebViewClient((WebViewClient) client);
        if (Agent.getInstance().isEnabled()) {
            WelvilioJavaScriptBridge bridge = WelvilioJavaScriptBridge.getInstance();
            // One bridge serves all WebViews, so each call overwrites its name with this view's
            // simple class name.
            bridge.setWebViewName(view.getClass().getSimpleName());
            // Page scripts reach the bridge under the name "welvilio".
            view.addJavascriptInterface(bridge, "welvilio");
        }
    }
}
