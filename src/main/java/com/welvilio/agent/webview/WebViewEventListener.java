/*
 * Callback contract: implementers receive a WebViewEvent through onEvent.
 */
package com.welvilio.agent.webview;

import com.welvilio.agent.event.WebViewEvent;

public interface WebViewEventListener {
    void onEvent(WebViewEvent webViewEvent);
}
