/*
 * Hosts a single web page inside an activity: the page URL and title come from the launching
 * intent, and the page loads once the views are bound. A custom WebViewClient sends every link to
 * the app's URL handling instead of letting the WebView navigate. After each page finishes, the
 * client injects a share script. The page reports back through the delegate callbacks (shareCheck,
 * collectCheck, onLoadChanged, reloadPage), which drive the loading view, error view, share button
 * and collect icon. Subclasses supply onSignRequired, which runs when an in-page link asks the
 * user to sign in.
 */
package com.selsavex.zixun.ui.base;

import android.app.Activity;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.WebViewInstrumentation;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.DefaultUserActions;
import com.selsavex.zixun.JiaWebView;
import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.UrlHandler;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.LoginResult;
import com.selsavex.zixun.BasePresenter;
import com.selsavex.zixun.model.webView.ISimpleWebViewDelegate;
import com.selsavex.zixun.ui.component.CollectView;
import com.selsavex.zixun.ui.share.base.BaseShareActivity;
import com.selsavex.zixun.widget.ZXWebView;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.meitu.R;

/**
 * 公共Web类
 */
@Instrumented
public abstract class BaseWebActivity<P extends BasePresenter> extends BaseShareActivity<P>
        implements JiaNetWorkErrorView.OnRefreshClickListener, View.OnClickListener, ISimpleWebViewDelegate {

    @BindView(R.id.view)
    public ConstraintLayout mView;
    @BindView(R.id.web_view)
    public ZXWebView mWebView;
    @BindView(R.id.loading_view)
    public JiaLoadingView mLoadingView;
    @BindView(R.id.error_view)
    public JiaNetWorkErrorView mErrorView;
    @BindView(R.id.right_icon1)
    public ImageView mCollectedView;
    @BindView(R.id.right_icon2)
    public CollectView mRightIcon2;
    public String url;

    /**
     * Passed to UrlHandler.handleAppUrl in openUrl, so a sign-in link found in the page reaches
     * the subclass's onSignRequired.
     */
    public final DefaultUserActions signCallback = new DefaultUserActions() {
        @Override
        public void sign() {
            onSignRequired();
        }
    };

    @Override public int getLayoutId() {
        return R.layout.activity_web_public;
    }

    @Override
    public void setupViews() {
        // The intent is expected to carry "extra_url"; if it is missing, url stays null and
        // initViews loads null.
        url = getIntent().getStringExtra("extra_url");
        setTitle(getIntent().getStringExtra("extra_title"));
        setHeadBackgroundColor(R.color.color_white);
        setLeftHeadIcon(ColorUtils.getDrawable(this, R.drawable.ic_back_nav));
        setHeadTitleColor(R.color.color_333333);
        setLeftHeadClickListener(this);
        setRightHeadClickListener(this);
        mCollectedView.setOnClickListener(this);
        // Installs the error-view listener, the delegate and the WebViewClient before initViews
        // calls loadUrl, so the first page already goes through the custom client.
        initWebView();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Relies on setupViews having stored url and set up the WebView before this runs.
        mWebView.loadUrl(this.url);
    }

    @Override public void showProgress() {
        // Only the first call shows the loading view; later progress reports leave it alone.
        // refreshClick shows it directly instead.
        if (firstLoad) {
            mLoadingView.setVisibility(View.VISIBLE);
            firstLoad = false;
        }
    }

    @Override
    public void hideProgress() {
        if (mLoadingView == null) return;
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            // Hides the view 1000 ms later. The runnable checks for null again because unbind may
            // clear mLoadingView before the delay ends.
            mLoadingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mLoadingView != null) {
                        mLoadingView.setVisibility(View.GONE);
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onLoadChanged(JiaWebView view, int newProgress, boolean error, boolean firstLoadFinish) {
        // The error view is only updated once the first load has finished, so it does not flash
        // during the first load.
        if (firstLoadFinish && mErrorView != null) {
            mErrorView.setVisibility(error ? View.VISIBLE : View.GONE);
        }
    }

    public boolean firstLoad = true;
    public boolean shareEnabled = false;
    public boolean collected = false;

    @Override
    public void shareCheck(final boolean support) {
        // The flag is set at once so onClick can read it, while the UI change is posted because
        // this callback may arrive off the UI thread.
        this.shareEnabled = support;
        runOnUiThread(() -> updateShareUi(support));
    }

    @Override
    public void filterCheck(boolean support) {
    }

    @Override
    public void refreshClick() {
        mWebView.reload();
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, BaseWebActivity.class);
        switch (v.getId()) {
            case R.id.left_head_btn:
                // Back only goes through onBackPressed while the WebView is still bound.
                if (mWebView != null) {
                    onBackPressed();
                }
                break;
            case R.id.right_head_btn:
                // The share button only acts after the page has reported share support through
                // shareCheck.
                if (shareEnabled)
                    invokeShare();
                break;
            case R.id.right_icon1:
                toggleCollect();
                break;
            default:
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    public void toggleCollect(){
        if (mWebView != null) {
            // Asks the page to remove or save the item, based on the current state. For example,
            // with collected false, "saveCo()" runs.
            mWebView.invokeJs(collected ? "missCo()" : "saveCo()");
        }
        // The local flag and icon are only flipped when the user is logged in; otherwise collected
        // keeps its old value.
        if (AppPrefs.isLoggedIn()) collectCheck(!collected);
    }

    @Override
    public void collectCheck(boolean support) {
        this.collected = support;
        if (null != mCollectedView) {
            runOnUiThread(() -> updateCollectIcon(support));
        }
    }

    private void updateCollectIcon(boolean b) {
        if (null != mCollectedView) {
            // The icon starts hidden and gets its drawable the first time the page reports a
            // collect state. After that, only the selected state changes.
            if (mCollectedView.getVisibility() == View.GONE) {
                mCollectedView.setImageResource(R.drawable.bg_collect_drawable);
                mCollectedView.setVisibility(View.VISIBLE);
            }
            mCollectedView.setSelected(b);
        }
    }

    private void updateShareUi(boolean enable) {
        // The keyboard is hidden each time, and the share icon is set again even when the button
        // is being hidden.
        hideSoftKeyboard();
        setRightHeadIcon(ColorUtils.getDrawable(this, R.drawable.ic_share));
        setRightHeadVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public abstract void onSignRequired();

    @Override
    public void reloadPage(Object o) {
        // Only a LoginResult triggers a reload. Any other object, or an empty url, is ignored.
        if (o instanceof LoginResult) {
            if (!TextUtils.isEmpty(url) && mWebView != null) {
                mWebView.loadUrl(url);
            }
        }
    }

    public void invokeShare() {
        // Exceptions from the JS call are caught and only printed, so a failed share leaves the
        // screen as it was.
        try {
            mWebView.invokeJs("appShareFn()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initWebView() {
        mErrorView.setOnRefreshClickListener(this);
        mWebView.getSettings().setTextZoom(100);
        mWebView.setMDelegate(this);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                WebViewInstrumentation.webViewPageFinished(view, url);
                super.onPageFinished(view, url);
                if (mWebView != null) {
                    // Runs after every finished page, including pages reached by reload, and adds
                    // a script element to the document head.
                    mWebView.invokeJs("elScript=document.createElement(\"script\");elScript.src=\"https://cdn.example/js/mobile/app_handle/share_inject.js\";elScript.type=\"text/javascript\";document.head.appendChild(elScript);");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns true in every case, so the WebView never follows a link itself; openUrl
                // decides where it goes.
                openUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                WebViewInstrumentation.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                WebViewInstrumentation.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                super.onReceivedHttpError(view, request, response);
                WebViewInstrumentation.onReceivedHttpError(view, request, response);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                WebViewInstrumentation.onReceivedSslError(view, handler, error);
            }
        };
        WebViewInstrumentation.setsetWebViewClient(mWebView, webViewClient);

        mWebView.getSettings().setTextZoom(100);
    }

    public boolean openUrl(String url) {
        // When UrlHandler takes the URL, this returns false. Otherwise LinkRouter opens it and
        // this returns true.
        boolean handle = UrlHandler.handleAppUrl(url, signCallback);
        if (!handle) {
            hideSoftKeyboard();
            LinkRouter.route(this, url);
            return true;
        }
        return false;
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mWebView != null) {
            mWebView.onStop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent before destroy(). This happens before
        // super.onDestroy, while the field is still bound.
        if (mWebView != null) {
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.setFocusable(true);
            mWebView.removeAllViews();
            mWebView.clearHistory();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
