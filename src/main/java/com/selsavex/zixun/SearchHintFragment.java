/*
 * Shows search results for a keyword in a web view inside a fragment. Submitting a keyword builds
 * either a topic search URL or an article search URL from the keyword and app type, then loads it.
 * Resuming reloads the current page, or loads that URL again when there is no network page.
 * Lifecycle calls are passed on to the web view. Each link the page navigates to goes either to
 * the app's URL handler or to an external opener, and is never loaded in place.
 */
package com.selsavex.zixun;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.WebViewInstrumentation;
import com.selsavex.zixun.model.webView.ISimpleWebViewDelegate;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.widget.ZXWebView;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.dalderix.view.webview.WebViewDelegate;
import com.quavavo.meitu.R;

import java.util.List;

@Instrumented
public class SearchHintFragment extends Fragment implements SearchCallback, ISimpleWebViewDelegate {
    public JiaLoadingView loadingView;
    public ZXWebView webView;
    /**
     * The last submitted keyword, null until onKeywordSubmitted runs; onResume skips loading while
     * it is null.
     */
    public String searchKeyword;
    public boolean isTopicSearch;
    /**
     * Sent as the apptype query value in article search URLs. A change takes effect on the next
     * URL built by onKeywordSubmitted or onResume.
     */
    public String appType = "1";

    /**
     * Passed to UrlHandler.handleAppUrl; its sign method opens phone login from the host activity.
     */
    public final DefaultUserActions loginCallback = new DefaultUserActions() {
        @Override
        public void sign() {
            getActivity().startActivity(LoginByPhoneActivity.newIntent(getActivity()));
        }
    };

    /**
     * This fragment keeps no history, so callers always get null and setHistory ignores
     * its input.
     */
    @Override
    public List<String> getHistory() {
        return null;
    }

    @Override
    public void setHistory(final List<String> pendingList) {

    }

    @Override
    public void hideProgress() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onKeywordSubmitted(final String keyword) {
        // Nothing is loaded before the view is created, after it is destroyed, or while the
        // fragment is not added.
        if (webView != null && isAdded()) {
            // Topic search takes the bare keyword; the article list also gets the app type
            String searchUrl = isTopicSearch ? String.format("http://m.homedeco.example/page/searchtopics.html?search_topics=%s", keyword)
                    : String.format("http://news.m.homedeco.example/news/search_list/%s", keyword + "/" + "?apptype=" + appType);
            // For example, keyword sofa with app type 1 gives an article URL ending in
            // search_list/sofa/?apptype=1. The keyword is inserted as given.
            webView.loadUrl(searchUrl);
        }
        // Stored even when nothing was loaded, so that onResume can later build the URL from the last
        // keyword.
        this.searchKeyword = keyword;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // Destroying the web view and clearing the reference makes later pause, stop and
            // keyword calls skip it.
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (webView != null) {
            webView.onResume();
        }

        // Built even when no keyword is stored, but loaded only when searchKeyword is not null.
        String reloadUrl = isTopicSearch ? String.format("http://m.homedeco.example/page/searchtopics.html?search_topics=%s", searchKeyword)
                : String.format("http://news.m.homedeco.example/news/search_list/%s", searchKeyword + "/" + "?apptype=" + appType);
        String url = webView.getUrl();
        // An existing http(s) page is reloaded as it is. Anything else, such as no page yet, loads
        // the search URL instead once a keyword has been stored.
        if (!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
            webView.reload();
        } else if (searchKeyword != null) {
            webView.loadUrl(reloadUrl);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webView != null) {
            webView.onStop();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // The views are looked up before initWebView, which uses webView at once.
        webView = view.findViewById(R.id.web_view);
        loadingView = view.findViewById(R.id.loading_view);

        initWebView();
    }

    public final void initWebView() {
        // Hands this fragment to the web view as its delegate; showProgress and hideProgress, from
        // that delegate interface, toggle the loading view.
        webView.setMDelegate(this);

        final WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Returning true for every URL keeps the web view from navigating by itself. A URL
                // that the app handler does not accept goes to LinkRouter with the host activity.
                if (!UrlHandler.handleAppUrl(url, loginCallback)) {
                    LinkRouter.openUrl(getActivity(), url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Each callback keeps the default behaviour through super, then reports the event
                // to WebViewInstrumentation.
                super.onPageFinished(view, url);
                WebViewInstrumentation.webViewPageFinished(view,url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                WebViewInstrumentation.onReceivedError(view,errorCode,description,failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                WebViewInstrumentation.onReceivedError(view,request,error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                WebViewInstrumentation.onReceivedHttpError(view,request,errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                WebViewInstrumentation.onReceivedSslError(view,handler,error);
            }
        };
        // A WebView registers its client through the instrumentation helper; any other view sets
        // the client directly.
        if (!(webView instanceof WebView)) {
            webView.setWebViewClient(webViewClient);
        }else{
            WebViewInstrumentation.setsetWebViewClient(webView,webViewClient);
        }
    }

    public void setTopicSearch(boolean topicSearch) {
        // Selects topic search URLs instead of article search URLs for the next URL built.
        isTopicSearch = topicSearch;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }
}
