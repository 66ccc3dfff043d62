/*
 * Wraps XHR data from a page script; it carries no WebView name.
 */
package com.welvilio.agent.webview;

import com.welvilio.agent.event.WebViewEvent;

/**
 * 网页里一次 XHR 请求的数据
 */
public class XhrDataEvent extends WebViewEvent {
    public XhrDataEvent(String data) {
        super(data, null);
    }
}
