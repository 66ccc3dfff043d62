/*
 * Marks a WebView event as page-load data; it adds nothing to WebViewEvent.
 */
package com.welvilio.agent.pagedata;

import com.welvilio.agent.event.WebViewEvent;

/**
 * 网页的页面加载数据
 */
public class PageDataEvent extends WebViewEvent {
    public PageDataEvent(String data, String webViewName) {
        super(data, webViewName);
    }
}
