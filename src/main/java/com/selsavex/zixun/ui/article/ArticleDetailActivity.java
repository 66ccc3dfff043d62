/*
 * Article page built on the comment screen. Instead of listing comments inline, refreshComments
 * fetches the article info and shows the article link in a CollectFragment. The comment button
 * opens a separate ArticleCommentActivity under request 1004 and takes back the count it returns.
 * The header's second right image acts as the collect toggle. Launch parameters are read as
 * ArticleDetailOpenParams, which carry a link rather than a count.
 */
package com.selsavex.zixun.ui.article;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.ArticleFragments;
import com.selsavex.zixun.BitmapUtils;
import com.selsavex.zixun.CollectFragment;
import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.model.article.ArticleDetailInfo;
import com.selsavex.zixun.model.article.ArticleDetailOpenParams;
import com.quavavo.meitu.R;

public class ArticleDetailActivity extends ArticleCommentActivity implements LinkRouter.ResultReceiver {

    public CollectFragment detailFragment;
    public String articleLink;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1004 is the comment-list screen started from scrollToComment; its returned count
        // replaces the local one.
        if (resultCode == RESULT_OK && requestCode == 1004) {
            commentCount = data.getIntExtra("return_comment_count", 0);
            updateCommentCount();
        }

    }

    @Override
    public String getPageName(){
        return "page_article_detail";
    }

    @Override
    public void setCollected(boolean collected) {
        // The field is updated here too, so calling setCollected alone keeps state and icon in
        // step. The icon is made visible the first time this runs.
        this.collected = collected;
        if (rightImage1 != null) {
            if (rightImage1.getVisibility() == View.GONE)
                rightImage1.setVisibility(View.VISIBLE);
            rightImage1.setImageResource(collected ? R.drawable.ic_collected : R.drawable.ic_collect_web);
        }
    }

    @Override
    public void onSendComment(String content) {
        sendReply(null, null);
    }

    @Override
    public void initViews5() {
        super.initViews5();

        findViewById(R.id.linear_layout3).setVisibility(View.VISIBLE);

        FrameLayout rl = (FrameLayout) findViewById(R.id.container);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        rightImage.setVisibility(View.VISIBLE);
        rightImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ArticleDetailActivity.class);
                toggleCollect();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    public void bindRecyclerViewStub() {
        ViewStub stub = (ViewStub) findViewById(R.id.view_stub_2);
        stub.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshComments() {

        requestArticleDetail();

        // The fragment is created once and reused, so later refreshes only repeat the replace
        // transaction.
        if (detailFragment == null){
            detailFragment = ArticleFragments.createFragment(articleLink);
        }

        androidx.fragment.app.FragmentTransaction st = this.getSupportFragmentManager().beginTransaction();
        st.replace(R.id.frameLayout_1, detailFragment);
        st.commit();
    }

    @Override
    public void bindArticleInfo(ArticleDetailInfo articleDetailInfo) {
        super.bindArticleInfo(articleDetailInfo);
        if (articleDetailInfo != null) {
            if (!TextUtils.isEmpty(articleDetailInfo.getUserPhotoUrl())){

            }else{

            }
        }
    }

    @Override
    public void scrollToComment() {
        // With no comments there is nothing to list, so the reply box opens directly. Otherwise
        // the list screen starts with the current count.
        if (commentCount == 0) {
            sendReply(null, null);
        } else {
            startActivityForResult(newIntent(this, commentCount, entityId), 1004);
        }
    }

    @Override
    public void parseOpenParams() {
        // The comment count is not read here; it stays unset until bindArticleInfo copies it from
        // the server response.
        ArticleDetailOpenParams openParams = BitmapUtils.fromJson(this.openParams, ArticleDetailOpenParams.class);
        if (openParams == null) {
            finish();
            return;
        }
        this.articleLink = openParams.getLink();
        this.entityId = openParams.getId();
        this.targetType = String.valueOf(1);
    }
}
