/*
 * Holds one fixed payload from a page script together with the name of the WebView it came from.
 */
package com.welvilio.agent.event;

/**
 * 网页脚本送来的一段数据，带来源 WebView 的名字
 */
public class WebViewEvent {
    private final String data;
    private final String webViewName;

    public WebViewEvent(String data, String webViewName) {
        this.data = data;
        this.webViewName = webViewName;
    }

    public final String getData() {
        return data;
    }

    public final String getWebViewName() {
        return webViewName;
    }
}
