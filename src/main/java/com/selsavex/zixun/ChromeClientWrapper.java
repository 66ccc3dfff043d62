/*
 * Exposes WebChromeClientWrapper's setChromeClient under the same setWrappedClient name that
 * ClientWrapper uses.
 */
package com.selsavex.zixun;

import android.webkit.WebChromeClient;

import com.selsavex.zixun.widget.WebChromeClientWrapper;

/**
 * WebChromeClient 的包装：页面自己的处理之后，把每个回调交给 setWrappedClient 设置的客户端
 */
public class ChromeClientWrapper extends WebChromeClientWrapper {

    public void setWrappedClient(WebChromeClient client) {
        setChromeClient(client);
    }
}
