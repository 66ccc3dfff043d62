/*
 * Runs a web screen for one entity's 3D panorama, with a header share button, a back button, a
 * scrolling comment banner and a pop-up comment list. newIntent packs the title, URL and entity id
 * into the launch intent, and createPresenter copies the id into entityId, which the comment
 * request parameters and the comment list both use. The view-binding class sends every bound click
 * to onClick, which picks the action by view id. Comments loaded by the list fragment come back
 * through its callback into onCommentsLoaded, which fills the banner ticker and shows or hides it.
 */
package com.selsavex.zixun.ui.meitu;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.WebViewInstrumentation;
import com.selsavex.zixun.JiaWebView;
import com.selsavex.zixun.MeituDetailPresenter;
import com.selsavex.zixun.MeituDetailView;
import com.selsavex.zixun.ShareData;
import com.selsavex.zixun.TextSpanUtils;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.ShareEntity;
import com.selsavex.zixun.source.comment.provider.CommentListProvider;
import com.selsavex.zixun.ui.base.BaseWebActivity;
import com.selsavex.zixun.ui.comment.CommentListFragment;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.widget.SmoothScrollLayout;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Instrumented
public class Meitu3DWebActivity extends BaseWebActivity<MeituDetailPresenter> implements MeituDetailView {
    @BindView(R.id.top_view)
    public RelativeLayout mCommentView;

    @BindView(R.id.scroll_layout_comment)
    public SmoothScrollLayout mCommentScrollLayout;

    public ShareEntity shareEntity;
    public String entityId;
    public int pageIndex = 0;


    /**
     * Builds the launch intent; the "entity_id" extra is what createPresenter later reads, and the
     * title comes from a string resource, so only the URL and id vary per call.
     */
    public static Intent newIntent(Context context, String url, String entityId) {
        Intent intent = new Intent(context, Meitu3DWebActivity.class);
        intent.putExtra("extra_title", context.getResources().getString(R.string.title_3d_panorama));
        intent.putExtra("extra_url", url);
        intent.putExtra("entity_id", entityId);
        return intent;
    }


    /**
     * Parameters for one page of comments: the page size is fixed at 10, page_index is taken from
     * pageIndex (starting at 0), and entity_type 25 is the same type passed to CommentListProvider
     * in showCommentList.
     */
    @Override
    public HashMap getParams_2() {
        final HashMap params = new HashMap();
        params.put("page_size", 10);
        params.put("page_index", pageIndex);
        params.put("entity_id", this.entityId);
        params.put("entity_type", 25);
        return params;
    }

    /**
     * Returns null whatever the duration, so this screen supplies no page title of its own.
     */
    @Override
    public String getPageTitle(int duration) {
        return null;
    }

    @Override
    public HashMap getExtraParams() {
        return null;
    }


    /**
     * A single handler for six views whose listeners are attached by the view-binding class; an id
     * not listed in the switch falls to default and does nothing.
     */
    @OnClick({R.id.center_view, R.id.right_head_btn, R.id.left_head_btn, R.id.icon_close,
            R.id.left_view, R.id.top_view})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.center_view:
                onVrEntryClick(view);
                break;
            case R.id.right_head_btn:
                // Sharing does nothing while shareEntity is null.
                if (shareEntity != null) {
                    ShareData shareData = new ShareData();
                    shareData.title = shareEntity.getShareTitle();
                    shareData.imageUrl = shareEntity.getShareImgUrl();
                    String shareDesc = shareEntity.getShareDesc();
                    // A null or empty description falls back to the share title, e.g. title "Loft"
                    // with description "" gives description "Loft".
                    if (TextUtils.isEmpty(shareDesc)) {
                        shareDesc = shareEntity.getShareTitle();
                    }
                    shareData.description = shareDesc;
                    shareData.target = shareEntity.getShareLink();
                    // 1001, the picture snapshot layout, for the dialog's 长图
                    showShareDialog(shareData, 1001, true);
                }
                break;
            case R.id.left_head_btn:
                finish();
                break;
            case R.id.icon_close:
                // Halts the ticker before hiding the banner; it stays hidden until
                // onCommentsLoaded receives a non-empty list again.
                mCommentScrollLayout.stopScroll();
                mCommentView.setVisibility(View.GONE);
                break;
            case R.id.top_view:
            // Tapping either the banner or the left view opens the full comment list.
            case R.id.left_view:
                showCommentList();
                break;
            default:
                break;
        }
    }


    @Override
    public void createPresenter() {
        super.createPresenter();
        // Runs after super.createPresenter() and before the presenter is built, so entityId is
        // already set when the presenter or getParams_2 reads it.
        entityId = getIntent().getStringExtra("entity_id");
        presenter = new MeituDetailPresenter(this);
    }

    @Override
    public void initWebView() {
        super.initWebView();
        // Hides the base screen's collect and second right icons, which this screen does not use.
        mCollectedView.setVisibility(View.GONE);
        mRightIcon2.setVisibility(View.GONE);
        JiaWebView webView = mWebView;

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                WebViewInstrumentation.webViewPageFinished(view, url);
                super.onPageFinished(view, url);
                // mView is made visible only once a page has finished loading; the null check
                // guards against it not being bound.
                if (mView != null) {
                    mView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                openUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Each error callback keeps the default handling through super and then reports to
                // the instrumentation helper.
                super.onReceivedError(view, errorCode, description, failingUrl);
                WebViewInstrumentation.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                WebViewInstrumentation.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                WebViewInstrumentation.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                WebViewInstrumentation.onReceivedSslError(view, handler, error);
            }
        };

        // Real WebViews get the client through the monitoring SDK
        if (!(webView instanceof WebView)) {
            webView.setWebViewClient(webViewClient);
        } else {
            WebViewInstrumentation.setsetWebViewClient(webView, webViewClient);
        }
    }


    /**
     * A null or empty list hides the banner; otherwise each comment becomes one line
     * "name：content" in list order, with the name part coloured, e.g. user "Ann" and content "hi"
     * give "Ann：hi" with "Ann：" in the accent colour.
     */
    public final void onCommentsLoaded(List<CommentItemEntity> data) {
        if (data == null || data.isEmpty()) {
            mCommentView.setVisibility(View.GONE);
        } else {
            mCommentView.setVisibility(View.VISIBLE);

            List<CharSequence> commentTexts = new ArrayList<>();
            for (int i = 0, length = data.size(); i < length; i++) {
                CommentItemEntity entity = (CommentItemEntity) data.get(i);
                // The colon is part of userName so the coloured span covers both the name and the
                // colon.
                String userName = entity.getUserName() + "：";
                StringBuilder builder = new StringBuilder();
                builder.append(userName);
                builder.append(TextSpanUtils.formatContent(entity.getContent()));

                getContext();
                commentTexts.add(TextSpanUtils.buildColoredText(this, builder.toString(),
                        userName, R.color.color_ff8e00));
            }
            // Replaces the ticker's content with the freshly built lines.
            mCommentScrollLayout.setData(commentTexts);
        }
    }

    @Override
    public void onSignRequired() {
        getContext();
        // When sign-in is required, opens the phone login screen.
        startActivity(LoginByPhoneActivity.newIntent(this));
    }

    @Override
    public String getPageName() {
        return "page_vr_detail";
    }

    /**
     * Opens a fixed page in the generic WebActivity; both the center view and the comment list's
     * view callback end up here.
     */
    public final void openVrPanorama() {
        getContext();
        String url = "https://h5.m.home-decor.example/page/vrsjcs.html";
        startActivity(WebActivity.createIntentForUrl(this, url));
    }

    private void onVrEntryClick(View view) {
        openVrPanorama();
    }

    public void showCommentList() {
        // The fragment loads comments for entityId with a type-25 provider; its result callback
        // passes only the list (totalCount is ignored) to onCommentsLoaded so the banner shows
        // what the list loaded, and its view callback opens the VR page.
        CommentListFragment commentListFragment = CommentListFragment.<CommentItemEntity>newInstanceWithListener(this.entityId,
                (data, totalCount) -> onCommentsLoaded(data),
                new CommentListProvider(25, true),
                view -> onVrEntryClick(view),
                true,
                true);
        // The "comment_list" tag identifies this dialog in the fragment manager.
        commentListFragment.show(getSupportFragmentManager(), "comment_list");
    }
}
