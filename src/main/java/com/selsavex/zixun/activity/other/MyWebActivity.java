/*
 * Shows a web page whose address, title and header colour arrive as intent extras. onCreate binds
 * the header, builds the web view and loads the first intent. onNewIntent reloads the page using a
 * later intent's extras. The activity is the web view's delegate, so the view can show or hide the
 * progress bar and reach this activity. Lifecycle callbacks are forwarded to the web view, and
 * page events, errors and progress are reported to tracing calls alongside the default handling.
 */
package com.selsavex.zixun.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.WebViewInstrumentation;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.activity.base.HeadActivity;
import com.selsavex.zixun.model.webView.ISimpleWebViewDelegate;
import com.selsavex.zixun.widget.ZXWebView;
import com.quavavo.meitu.R;

@Instrumented
public class MyWebActivity extends HeadActivity implements View.OnClickListener, ISimpleWebViewDelegate {
    /**
     * Null until initWebView assigns it, and the lifecycle methods check for that.
     */
    public ZXWebView webView;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myweb);
        // Order matters: initWebView and loadUrlFromIntent use leftImg, titleText and layoutHead,
        // which initViews binds.
        initViews();
        initWebView();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Called by the web view through the delegate set in initWebView.
     */
    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Only leftImg registers this listener, so any click here means back.
     */
    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        MyWebActivity.this.onBackPressed();
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onDestroy() {
        // destroy releases the web view's resources, and the view must not be used afterwards.
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses this instance: the header and the page are rebuilt from the new intent's extras.
        loadUrlFromIntent(intent);
    }

    @Override
    public void onPause() {
        // The tracing calls bracket the whole callback, so the web view pause is included in the
        // measured time.
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        if (webView != null) {
            // Pausing the web view lets it suspend page activity while hidden, and onResume
            // restarts it.
            webView.onPause();
        }
        ActivityInfo.endPauseActivity(getClass().getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStop() {
        ActivityInfo.stopActivity();
        super.onStop();
        if (webView != null)
            webView.onStop();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public final void initWebView() {
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setOnClickListener(this);
        progressBar = findViewById(R.id.progress_bar);
        webView = findViewById(R.id.webView);
        webView.setMDelegate(this);
        WebViewClient wvClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView not to load the URL itself, so links tapped in
                // the page do not navigate.
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Each callback runs the default handling first, then reports the event to
                // tracing.
                WebViewInstrumentation.webViewPageFinished(webView, s);
            }
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                WebViewInstrumentation.onReceivedError(webView, i, s, s1);
            }
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                WebViewInstrumentation.onReceivedError(webView, webResourceRequest, webResourceError);
            }
            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                WebViewInstrumentation.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                WebViewInstrumentation.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        };
        // webView is declared as ZXWebView. The tracing helper sets the client when it is a
        // WebView; otherwise the client is set directly.
        if (!(webView instanceof WebView)) {
            webView.setWebViewClient(wvClient);
        } else {
            WebViewInstrumentation.setsetWebViewClient(webView, wvClient);
        }
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                WebViewInstrumentation.setProgressChanged(view, newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        // Fixes page text at 100 percent whatever the system font setting, matching the pinned
        // font scale in EasyBackActivity.
        webView.getSettings().setTextZoom(100);
        loadUrlFromIntent(getIntent());
    }

    public final void loadUrlFromIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        String textColor = intent.getStringExtra("textColor");
        // Comparing with "white".equals sends a missing extra to the default branch: a black title
        // on a white header with the dark back icon.
        if ("white".equals(textColor)) {
            titleText.setTextColor(getResources().getColor(R.color.color_white));
            layoutHead.setBackgroundColor(getResources().getColor(R.color.color_ee2d1b));
            leftImg.setVisibility(View.VISIBLE);
            leftImg.setImageResource(R.drawable.ic_back_white);
        } else {
            titleText.setTextColor(ColorUtils.getColor(this, R.color.color_text_black));
            layoutHead.setBackgroundColor(ColorUtils.getColor(this, R.color.color_white));
            leftImg.setImageResource(R.drawable.ic_back_nav);
        }
        // An empty or missing title keeps whatever the header already shows.
        if (!TextUtils.isEmpty(title))
            titleText.setText(title);
        webView.loadUrl(url);
    }
}
