/*
 * Web activity that can play embedded video full screen. Its launch intent carries the page URL
 * under "extra_url". After the base setup it installs a chrome client that hands the page's custom
 * view to a WebVideoFullHolder on show and on hide. When a page needs sign-in, it opens the phone
 * login screen.
 */
package com.selsavex.zixun.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welvilio.sdk.agent.engine.external.WebViewInstrumentation;
import com.selsavex.zixun.ui.base.BaseWebActivity;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.widget.WebVideoFullHolder;

public class VideoWebActivity extends BaseWebActivity {

    /**
     * One holder per activity, shared by the show and hide callbacks, so hiding can act on what
     * showing stored.
     */
    public final WebVideoFullHolder videoFullHolder = new WebVideoFullHolder();

    public static Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, VideoWebActivity.class);
        intent.putExtra("extra_url", url);
        return intent;
    }

    @Override
    public void initViews() {
        super.initViews();
        // setWebChromeClient replaces any client installed by super.initViews(), so this one also
        // forwards progress to WebViewInstrumentation.
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onHideCustomView() {
                // Hiding passes both the activity and mWebView to the holder before the default
                // handling runs.
                videoFullHolder.hideCustomView(VideoWebActivity.this, mWebView);
                super.onHideCustomView();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                videoFullHolder.showCustomView(VideoWebActivity.this, view, callback);
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                WebViewInstrumentation.setProgressChanged(view, newProgress);
                super.onProgressChanged(view, newProgress);
            }

        });
    }

    @Override
    public void  onSignRequired(){
        // Only starts the login screen on top of this one; this page stays open and is not
        // reloaded here.
        startActivity(LoginByPhoneActivity.newIntent(getContext2()));
    }
}
