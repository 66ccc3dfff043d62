/*
 * Shared base for fragments that show a web page in a nested-scroll WebView, with loading and
 * error views bound from the layout. It handles the error view's refresh and the page delegate,
 * and sends logout through the web delegate.
 */
package com.selsavex.zixun.ui.base;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.selsavex.zixun.BasePresenter;
import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.TitleBarActions;
import com.selsavex.zixun.model.webView.ISimpleWebViewDelegate;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNestedScrollWebView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.meitu.R;

@Instrumented
public abstract class BaseWebFragment<P extends BasePresenter> extends BaseMvpFragment<P>
        implements JiaNetWorkErrorView.OnRefreshClickListener, TitleBarActions, ISimpleWebViewDelegate {

    @BindView(R.id.web_view)
    public JiaNestedScrollWebView mWebView;

    @BindView(R.id.loading_view)
    public JiaLoadingView mLoadingView;
    @BindView(R.id.error_view)
    public JiaNetWorkErrorView mErrorView;

    /** 标题栏和网页都有 logout：按网页代理的退出登录 */
    @Override
    public void logout() {
        // Calls the ISimpleWebViewDelegate default method directly, so that interface's behaviour
        // is used, not the title bar's.
        ISimpleWebViewDelegate.super.logout();
    }
}
