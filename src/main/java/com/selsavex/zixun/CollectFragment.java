/*
 * Hosts a nested-scroll web view in a fragment: it loads a URL taken from its arguments, shows a
 * loading indicator on first progress, and shows an error layout when a load fails. onCreate reads
 * the URL and tag, and onCreateView inflates the layout once and reuses it afterwards. initViews
 * wires a custom WebViewClient whose shouldOverrideUrlLoading sends each navigation away from the
 * fragment's own URL to in-page loading, app URL handling, tel handling or an external opener.
 * Touch events set userTouched, which that callback reads and clears to decide pendingResume.
 * onResume reloads the page only when the fragment is visible and shouldLoad was set by a
 * sign-link navigation.
 */
package com.selsavex.zixun;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.WebViewInstrumentation;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNestedScrollWebView;
import com.quavavo.meitu.R;

@Instrumented
public class CollectFragment extends WebViewFragment2 implements View.OnTouchListener
{
    /**
     * Inflated once and kept across onCreateView calls, so the web view and its loaded page
     * survive view recreation; it is detached from its old parent before being returned again.
     */
    public View rootView;
    public JiaNestedScrollWebView webView2;
    public String url;
    public String tagName;
    public View loadErrorLayout;
    public JiaLoadingView loadingView;
    /**
     * Cleared whenever a page starts loading; while true, resumeWebView reloads the page after
     * notifying it.
     */
    public boolean reloadOnResume = false;
    /**
     * Raised by shouldOverrideUrlLoading when a navigation happens without a preceding touch,
     * mirrored into MyApp.pendingResume, and cleared in onResume when the fragment is not visible.
     */
    public boolean pendingResume;
    /**
     * Lets showProgress reveal the loading view only on its first call, so later loads run without
     * the overlay.
     */
    public boolean firstShow = true;
    public boolean isVisibleToUser;
    /**
     * Holds whether the last intercepted link tap targeted the sign app link; onResume reloads the
     * fragment URL while it is true.
     */
    public boolean shouldLoad = false;
    /**
     * Set on ACTION_DOWN and reset after every intercepted navigation, so it tells whether that
     * navigation followed a user touch.
     */
    public boolean userTouched = false;
    /**
     * 点击重试 web loading 执行的view
     */
    private void onRetryClick(View view) {
        webView2.reload();
    }
    
    private void setLoadErrorVisible(boolean visible) {
        loadErrorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void hideProgress() {
        // Schedules the hide only when the loader is showing; the one-second delay keeps it on
        // screen briefly after loading, and because showProgress shows it at most once, this hides
        // it for good.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.postDelayed(() -> hideLoadingView(), 1000);
        }
    }
    
    private void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }
    
    @Override
    public void onLoadChanged(JiaWebView webView, int progress, boolean canBack, boolean canForward) {
        // Shows the error layout when both back and forward history exist and hides it when only
        // forward history exists; with no forward history the visibility is left as it was.
        if (canForward && canBack) {
            loadErrorLayout.setVisibility(View.VISIBLE);
        } else if (canForward && !canBack) {
            loadErrorLayout.setVisibility(View.GONE);
        }
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            userTouched = true;
        }
        // Returning false lets the web view still receive the touch for scrolling and clicks.
        return false;
    }
    
    @Override
    public void showProgress() {
        if (firstShow) {
            loadingView.setVisibility(View.VISIBLE);
            firstShow = false;
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates and initialises the views; later calls reuse rootView and remove
        // it from its previous container, because a view that still has a parent cannot be added
        // to a new one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_web, null);
            initViews(rootView);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Needed here because the call in onCreate runs before webView2 exists and does nothing on
        // first creation.
        loadUrlIfNeeded();
        return rootView;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if (webView2 != null) {
            // Reloads the fragment URL only after a sign-link tap; when the fragment is hidden,
            // this only clears the pending flag.
            if (isVisibleToUser) {
                if (shouldLoad) {
                    webView2.loadUrl(url);
                }
            } else if (pendingResume) {
                pendingResume = false;
            }
        }
    }
    
    public final void loadUrlIfNeeded() {
        if (webView2 != null) {
            // Skips the load when no URL was given or the web view already shows it, so the
            // repeated calls from onCreate and onCreateView do not reload the page.
            if (!TextUtils.isEmpty(url) && !url.equals(webView2.getUrl())) {
                Logger.debug(TAG, "-->>>--\t" + url);
                webView2.loadUrl(url);
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // HttpUrl is taken only when present and non-empty; otherwise url stays null and
        // loadUrlIfNeeded does nothing.
        if (args.containsKey("HttpUrl") && !TextUtils.isEmpty(args.getString("HttpUrl"))) {
            url = args.getString("HttpUrl");
        }
        if (args.containsKey("TagName")) {
            tagName = args.getString("TagName");
        }
        loadUrlIfNeeded();
    }
    
    @Override
    public void onBindData(Object data) {
        super.onBindData(data);
    }
    
    @Override
    public String getPageKey() {
        // Maps each known tag name to a fixed page key; an unknown, null or empty tag gives the
        // empty string.
        if (!TextUtils.isEmpty(tagName)) {
            if ("品牌馆".equals(tagName)) {
                return "index_brand";
            } else if ("视频".equals(tagName)) {
                return "index_video";
            } else if ("选材".equals(tagName)) {
                return "index_xuancai";
            } else if ("风水".equals(tagName)) {
                return "index_fengshui";
            } else if ("房产".equals(tagName)) {
                return "index_fangchan";
            }
        }
        return "";
    }
    
    @Override
    public void resumeWebView() {
        super.resumeWebView();
        if (webView2 != null) {
            try {
                // Calls a page-side onPageResume function; an exception is only printed, so the
                // optional reload below still runs.
                webView2.loadUrl("javascript:onPageResume()");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (reloadOnResume) {
                webView2.reload();
            }
        }
    }
    
    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String loadUrl) {
                // Navigation to the fragment's own URL gets the default handling; every other URL
                // is handled here, and the method returns true so the web view does not load it
                // itself.
                if (!url.equals(loadUrl)) {
                    boolean invokeSuccess;
                    // 判断是否是 a 标签
                    WebView.HitTestResult result = view.getHitTestResult();
                    // Unknown, anchor and image-anchor hit types count as a link tap; for those,
                    // shouldLoad records whether the target is the sign link, and pendingResume is
                    // true exactly when no touch came first.
                    invokeSuccess = (result != null && (result.getType() == WebView.HitTestResult.UNKNOWN_TYPE ||
                            result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE ||
                            result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE));
                    if (invokeSuccess) {
                        shouldLoad = "zixun://zixun_app/sign".equals(loadUrl);
                        pendingResume = !userTouched;
                        MyApp.pendingResume = pendingResume;
                    } else if (!userTouched) {
                        pendingResume = true;
                        MyApp.pendingResume = pendingResume;
                    }
                    // Reset so the next navigation needs its own ACTION_DOWN to count as touched.
                    userTouched = false;
                    if (!TextUtils.isEmpty(loadUrl) && loadUrl.startsWith("http") && loadUrl.contains("target=self")) {
                        Logger.debug("TAG", "load url 1: " + loadUrl);
                        webView2.loadUrl(loadUrl);
                    } else {
                        // 根据 app url 进一步的处理自定义的逻辑, 如果没有处理就自己打开
                        boolean handled = handleZixunUrl(loadUrl) || UrlHandler.handleTelLink(getContext(), loadUrl);
                        if (!handled) {
                            // 如果 app url 没有处理，处理其他的 URL加载
                            handled = "https://h5.store.example/wangpu/ppzq/".equals(loadUrl);
                            openUrl(loadUrl);
                        }
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(webView2, loadUrl);
                }
            }
            
            @Override
            public void onPageFinished(WebView view, String url) {
                WebViewInstrumentation.webViewPageFinished(view, url);
                super.onPageFinished(view, url);
                // After each page finishes, the page reports through the JiaApp bridge whether it
                // defines showTukuSearchFn.
                webView2.invokeJs("if(typeof showTukuSearchFn=='function'){JiaApp.filterChecked(true);} else " +
                        "{JiaApp.filterChecked(false);}");
            }
            
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Starting a new page load cancels any pending reload on resume.
                reloadOnResume = false;
            }
            
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                WebViewInstrumentation.onReceivedError(view,errorCode,description,failingUrl);
                super.onReceivedError(view, errorCode, description, failingUrl);
                // In this client, only this callback shows the error layout; the request-based
                // error callbacks below only forward to super and the instrumentation helper.
                showLoadError(true);
            }
            
            public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
                super.onReceivedLoginRequest(view, realm, account, args);
            }
            
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                WebViewInstrumentation.onReceivedError(view,request,error);
            }
            
            public void onReceivedHttpError(final WebView view, final WebResourceRequest request, final
            WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                WebViewInstrumentation.onReceivedHttpError(view,request,errorResponse);
            }
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final
            SslError error) {
                super.onReceivedSslError(view, handler, error);
                WebViewInstrumentation.onReceivedSslError(view,handler,error);
            }
        };
    }
    
    public boolean handleZixunUrl(String zxUrl) {
        String message = "handlerZixunUrl() called with: zxUrl = [" + zxUrl + "]";
        // Returns whether UrlHandler handled the URL with this fragment as context; false lets the
        // caller fall back to tel handling.
        return UrlHandler.handleAppUrl(zxUrl, CollectFragment.this);
    }
    
    public void initViews(final View view) {
        loadingView = view.findViewById(R.id.loading_view);
        webView2 = view.findViewById(R.id.webView);
        WebViewClient webViewClient = createWebViewClient();
        // If webView2 is a WebView, the client is registered through the instrumentation helper;
        // otherwise it is set directly.
        if (!(webView2 instanceof WebView)){
            webView2.setWebViewClient(webViewClient);
        }else {
            WebViewInstrumentation.setsetWebViewClient(webView2,webViewClient);
        }
    
        // 设置 web view
        setWebView(webView2);
        loadErrorLayout = view.findViewById(R.id.layout_load_error);
        // The refresh button in the error layout reloads the current page.
        loadErrorLayout.findViewById(R.id.refresh).setOnClickListener(this::onRetryClick);
        // This listener feeds userTouched, which shouldOverrideUrlLoading uses to tell navigations
        // that follow a touch from those that do not.
        webView2.setOnTouchListener(this);
    }
    
    public void openUrl(final String url) {
        LinkRouter.open(getContext(), url);
    }
    
    public void showLoadError(final boolean show) {
        // Posts the change to the UI thread so it can be called from any thread; the fragment must
        // be attached, because getActivity() is dereferenced.
        getActivity().runOnUiThread(() -> setLoadErrorVisible(show));
    }
}
