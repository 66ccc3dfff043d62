/*
 * Holds the web view, error layout and loading view of a home tab page; refreshPage swaps the
 * error view for the loading view and reloads.
 */
package com.selsavex.zixun.ui.base;

import android.view.View;

import com.selsavex.zixun.BasePresenter;
import com.selsavex.zixun.widget.ZXWebView;
import com.selsavex.zixun.widget.jia.JiaLoadingView;

/**
 * 首页标签里的网页：加载失败时显示错误页，点“刷新”重新加载
 */
public abstract class BaseHomeWebFragment<P extends BasePresenter> extends BaseHomeMsgFragment<P> {

    public ZXWebView mWebView;
    public View mErrorLayout;
    public JiaLoadingView mLoadingView;

    /**
     * All three view fields must be assigned before this is called, or it throws
     * NullPointerException.
     */
    public void refreshPage() {
        mErrorLayout.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mWebView.reload();
    }
}
