/*
 * A JiaWebView that also exposes three script bridges to page scripts and hands out small adapters
 * onto its current page delegate. Both constructors register the bridges, so every instance has
 * them however it is built. Each adapter looks the delegate up once, when it is asked for, and
 * keeps that one.
 */
package com.selsavex.zixun.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dalderix.view.webview.WebViewDelegate;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.JiaWebView;
import com.selsavex.zixun.model.webView.DeviceInfo;
import com.selsavex.zixun.model.webView.ISimpleWebViewDelegate;
import com.selsavex.zixun.model.webView.Interactive;
import com.selsavex.zixun.model.webView.NativeApi;

/**
 * 页面布局里的网页视图：除 JiaWebView 的接口外，还挂着旧页面用的 NativeApi、DeviceInfo 和
 * Interactive；它们的页面开关和退出登录交给网页的页面代理
 */
public class ZXWebView extends JiaWebView {

    /** 网页报告的页面开关：可分享、筛选、已收藏 */
    public interface JSFunctionChecker {
        void shareCheck(boolean check);

        void filterCheck(boolean check);

        void collectCheck(boolean check);
    }

    public ZXWebView(Context context) {
        super(context);
        addOlderBridges();
    }

    public ZXWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOlderBridges();
    }

    private void addOlderBridges() {
        // addJavascriptInterface makes each object visible to page scripts under the quoted name,
        // so renaming one breaks the pages that call it.
        addJavascriptInterface(new NativeApi(this), "NativeApi");
        addJavascriptInterface(new DeviceInfo(this), "DeviceInfo");
        addJavascriptInterface(new Interactive(this), "Interactive");
    }

    /**
     * Returns null while no delegate is set; otherwise each check goes straight to the delegate
     * held at this moment, and a delegate set later is not followed.
     */
    public JSFunctionChecker getJSFunctionChecker() {
        final WebViewDelegate delegate = getMDelegate();
        if (delegate == null) {
            return null;
        }
        return new JSFunctionChecker() {
            @Override
            public void shareCheck(boolean check) {
                delegate.shareCheck(check);
            }

            @Override
            public void filterCheck(boolean check) {
                delegate.filterCheck(check);
            }

            @Override
            public void collectCheck(boolean check) {
                delegate.collectCheck(check);
            }
        };
    }

    /** 退出登录后关掉页面代理所在的页面 */
    public AppPrefs.LogoutCallback getLogoutInterface() {
        WebViewDelegate delegate = getMDelegate();
        // Only a delegate of the ISimpleWebViewDelegate kind yields a closer; any other delegate,
        // or none, gives null, so callers must check.
        return delegate instanceof ISimpleWebViewDelegate ? new ISimpleWebViewDelegate.LogoutCloser((ISimpleWebViewDelegate) delegate) : null;
    }
}
