/*
 * Shows an article's comment list with paging, collecting, sharing and posting. Launch parameters
 * travel as JSON under "open_params_key". initViews parses them into entityId and commentCount,
 * attaches a CommentAdapter over the shared comments list and starts the first load. Pages come
 * from the CommentPresenter through loadComments and are merged by bindCommentList, which moves
 * pageIndex and sets the hasMore flag that the load-more callbacks read. Every count change goes
 * to the comment button and to the activity result under "return_comment_count", so the caller can
 * update its own count.
 */
package com.selsavex.zixun.ui.article;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selsavex.zixun.ArticleFragments;
import com.selsavex.zixun.CommentAdapter;
import com.selsavex.zixun.CommentPresenter;
import com.selsavex.zixun.LoadMoreAdapter;
import com.selsavex.zixun.BitmapUtils;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.article.ArticleCommentOpenParams;
import com.selsavex.zixun.model.article.ArticleDetailInfo;
import com.selsavex.zixun.share.SharePop;
import com.quavavo.meitu.R;

import java.util.HashMap;

public class ArticleCommentActivity extends BaseCommentActivity implements ArticleFragments.CommentListener {
    public int commentCount;
    public boolean collected;
    public CommentAdapter commentAdapter;
    /**
     * Set only when the opened comment was not yet supported. onActivityResult then updates it
     * from what the detail screen returns.
     */
    public CommentItemEntity selectedComment;
    public int selectedPosition; //点击的评论，item中的位置，用于跳转详情页面刷新评论点赞赞列表界面
    public ArticleDetailInfo en;

    /**
     * For callers holding a count and an id; buildOpenParams serializes the pair to JSON.
     */
    public static Intent newIntent(Context context, int comment, String id) {
        return createIntent(context, buildOpenParams(comment, id));
    }

    public static Intent createIntent(Context context, String openParams) {
        Intent intent = new Intent(context, ArticleCommentActivity.class);
        intent.putExtra("open_params_key", openParams);
        return intent;
    }

    /**
     * Serialized so the params fit in one string extra; parseOpenParams reads comment_count and id
     * back from it.
     */
    public static String buildOpenParams(int comment_count, String id) {
        ArticleCommentOpenParams params = new ArticleCommentOpenParams();
        params.setId(id);
        params.setComment_count(comment_count);
        return BitmapUtils.toJson(params);
    }

    @Override
    public boolean hasMoreItems() {
        return hasMore;
    }

    @Override
    public void onLoadMore() {
        loadComments();
    }

    @Override
    public void initViews() {
        super.initViews();

        // Must run before the adapter and count display, because it fills commentCount and
        // entityId. If parsing fails, finish() is called, yet the remaining steps still run.
        parseOpenParams();
        // Without a recycler view no adapter is created, and commentAdapter stays null.
        if (recyclerView != null) {
            commentAdapter = new CommentAdapter(this, this);
            commentAdapter.setList(comments);
            recyclerView.setAdapter(commentAdapter);
        }
        updateCommentCount();

        // Subclasses override refreshComments to load other content at this point.
        refreshComments();
    }

    @Override
    public void initViews5() {
        super.initViews5();
    }

    @Override
    public CommentAdapter<CommentItemEntity> getAdapter() {
        return commentAdapter;
    }

    @Override
    public void onCommentChanged() {
        // Every change is treated as a one-comment decrease, and the new total goes to the button
        // and to the result.
        commentCount--;
        updateCommentCount();
        setCommentResult();
    }

    public void onCommentAdded() {
        commentCount++;
        updateCommentCount();
        setCommentResult();
    }

    public void toggleCollect() {
        // Sends collect or uncollect depending on the current flag. The flag and icon change only
        // on a non-null success response; a failure leaves both as they are.
        if (!collected) {
            ((CommentPresenter) presenter).collectArticle(buildCollectParams(), new RemoteCallbacks.ResultCallback<BaseEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(BaseEntity collectEntity) {
                    if (collectEntity != null) {
                        collected = true;
                        setCollected(true);
                        ToastUtils.showMessageToast(getString(R.string.collect_success));
                    }
                }

                @Override
                public void onRemoteResultFail(Error error) {

                }
            });
        } else {
            ((CommentPresenter) presenter).uncollectArticle(buildCollectParams(), new RemoteCallbacks.ResultCallback<BaseEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(BaseEntity collectEntity) {
                    if (collectEntity != null) {
                        collected = false;
                        setCollected(false);
                        ToastUtils.showMessageToast(getString(R.string.uncollect_success));
                    }
                }

                @Override
                public void onRemoteResultFail(Error error) {

                }
            });
        }
    }

    public void requestArticleDetail() {
        ((CommentPresenter) presenter).fetchArticleDetail(new RemoteCallbacks.ResultCallback<ArticleDetailInfo, Error>() {
            @Override
            public void onRemoteResultSuccess(ArticleDetailInfo articleDetailInfo) {
                bindArticleInfo(articleDetailInfo);
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    @Override
    public void setCollected(boolean collected) {

    }

    /**
     * entity_id and entity_type identify the article for both collect and uncollect requests;
     * targetType is "1" once parseOpenParams has run.
     */
    public final HashMap buildCollectParams() {
        HashMap map = new HashMap();
        map.put("entity_id", entityId);
        map.put("entity_type", targetType);
        return map;
    }

    public void loadComments() {
        // While a request is in flight, new calls do nothing, so repeated load-more triggers
        // cannot fetch the same page twice. The first page shows the full-screen progress; later
        // pages show the adapter's loading row.
        if (!loading) {
            if (pageIndex == 0) {
                showProgress();
            } else {
                commentAdapter.showLoading();
            }

            loading = true;

            ((CommentPresenter) presenter).getCommentList(buildCommentListParams(), new RemoteCallbacks.ResultCallback<ArticleDetailEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(ArticleDetailEntity entity) {
                    loading = false;
                    commentAdapter.hideLoading();
                    bindCommentList(entity);
                }

                @Override
                public void onRemoteResultFail(Error error) {
                    // On failure pageIndex stays the same, so the next load retries that page. For
                    // page 0 the adapter is still marked as loaded.
                    loading = false;
                    commentAdapter.hideLoading();
                    if (pageIndex == 0) {
                        commentAdapter.setFirstPageLoaded(true);
                    }
                }
            });
        }
    }

    public HashMap<String, Object> buildCommentListParams() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("entity_id", entityId);
        map.put("entity_type", targetType);
        map.put("page_index", pageIndex);
        // Pages hold 10 records; in this class only bindCommentList advances pageIndex.
        map.put("page_size", 10);
        return map;
    }

    public void refreshComments() {
        loadComments();
    }

    /**
     * Request code 1003 is matched in onActivityResult, which redraws the row at the position
     * saved here.
     */
    public void openCommentDetail(CommentItemEntity commentItemEntity, int position) {
        //跳转详情页面刷新评论点赞赞列表界面,用户未点赞时
        Intent intent = CommentDetailActivity.createIntent(this, entityId, targetType, commentItemEntity.getId());
        if (!commentItemEntity.isHasSupported()) {
            this.selectedComment = commentItemEntity;
            selectedPosition = position;
        }
        startActivityForResult(intent, 1003);
    }

    /**
     * Null results are ignored; otherwise the server's comment count and collected flag replace
     * the local ones.
     */
    public void bindArticleInfo(ArticleDetailInfo articleDetailInfo) {
        if (null != articleDetailInfo) {
            en = articleDetailInfo;
            commentCount = en.getCommentCount();
            updateCommentCount();
            collected = en.isHasCollected();
            setCollected(collected);
        }
    }

    public void scrollToComment() {
        if (commentAdapter != null) {
            scrollToItem(commentAdapter.getInsertPosition());
        }
    }

    public void bindCommentList(ArticleDetailEntity ArticleDetailEntity) {
        // Page 0 replaces the list: old comments are cleared, and any hot comments go first, with
        // their count passed to the adapter.
        if (pageIndex == 0) {
            comments.clear();
            commentAdapter.setFirstPageLoaded(true);
        }

        if (pageIndex == 0 && ArticleDetailEntity.getHotList() != null && ArticleDetailEntity.getHotList().size() > 0) {
            comments.addAll(ArticleDetailEntity.getHotList());
            commentAdapter.setHotCount(ArticleDetailEntity.getHotList().size());
        }

        if (ArticleDetailEntity.getRecords() != null && ArticleDetailEntity.getRecords().size() > 0) {
            comments.addAll(ArticleDetailEntity.getRecords());
        }
        // Hot comments are left out of the comparison with totalRecords. Example, with each
        // response carrying the same 3 hot comments and totalRecords 25: page 0 with 10 records
        // gives 13 - 3 = 10 < 25, so pageIndex becomes 1. After pages of 10 and 5 records, 28 - 3
        // = 25 is not below 25, so paging stops.
        hasMore = comments.size() - (ArticleDetailEntity.getHotList() == null ? 0 : ArticleDetailEntity.getHotList().size()) < ArticleDetailEntity.getTotalRecords();
        if (hasMore) {
            pageIndex++;
        }
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * targetType is fixed to "1"; JSON that doesn't parse closes the screen.
     */
    public void parseOpenParams() {
        ArticleCommentOpenParams openParams = BitmapUtils.fromJson(this.openParams, ArticleCommentOpenParams.class);
        if (openParams == null) {
            finish();
            return;
        }
        this.targetType = "1";
        this.commentCount = openParams.getComment_count();
        this.entityId = openParams.getId();
    }

    /**
     * The result is set again after every count change, so the caller receives whatever was set
     * last when the screen closed.
     */
    public void setCommentResult() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("return_comment_count", commentCount);
        setResult(RESULT_OK, returnIntent);
    }

    public void updateCommentCount() {
        // A zero or negative count leaves the button empty rather than showing 0.
        if (commentCount > 0) {
            commentButton.setText(String.valueOf(commentCount));
        } else {
            commentButton.setText("");
        }
    }

    @Override
    public void onCommentResult(CommentItemEntity re, boolean success, boolean cancelled) {
        if (success && re != null) {
            if (re.isSuccess()) {
                if (commentAdapter != null) {
                    int pos = commentAdapter.getInsertPosition();
                    comments.add(pos, re);
                    commentAdapter.notifyDataSetChanged();
                    scrollToItem(pos);
                }
                if (re.getGold() > 0) {
                    onGoldReceived(re.getGold());
                } else {
                    ToastUtils.showIconToast(getString(R.string.send_success), ColorUtils.getDrawable(getContext2(), R.drawable.ic_send_sucess));
                }
                onCommentAdded();
            } else {
                String msg = re.getMessage();
                ToastUtils.showIconToast(msg, ColorUtils.getDrawable(getContext2(), R.drawable.ic_verify_code_error));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1003) {
            //跳转详情页面刷新评论点赞赞列表界面
            if (selectedComment != null) {
                // A support state of 1 marks the comment supported. A returned count of 0 is
                // treated as absent, so the local count is raised by one instead.
                if (data.getIntExtra("return_support_state", 0) == 1) {
                    if (data.getIntExtra("return_support_count", 0) == 0) {
                        selectedComment.setSupportCount(selectedComment.getSupportCount() + 1);
                    } else {
                        selectedComment.setSupportCount(data.getIntExtra("return_support_count", 0));
                    }
                    selectedComment.setHasSupported(true);
                }
                // The reply count is copied only when the reply state is 1 and the count is not
                // negative.
                if (data.getIntExtra("return_reply_state", 0) == 1 && data.getIntExtra("return_reply_count", 0) >= 0) {
                    selectedComment.setReplyCount(data.getIntExtra("return_reply_count", 0));
                }

                // Only the remembered row is redrawn, at the position saved in openCommentDetail.
                if (commentAdapter != null)
                    commentAdapter.notifyItemChanged(selectedPosition);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Sharing needs the info that requestArticleDetail stores in en; until it arrives, the
        // share buttons do nothing. Writing a comment sends users who are not logged in to login
        // first.
        switch (v.getId()) {
            case R.id.heade_left_img:
                finish();
                break;

            case R.id.heade_right_img:
            case R.id.image_view3:
                if (en != null) {
                    SharePop.show(this, en.getTitle(), en.getDescription(), en.getShareLink(), en.getShareImage(), "zixun", R.mipmap.ic_launcher);
                }
                break;
            case R.id.text_view1:
                scrollToComment();
                break;
            case R.id.text_view2:
                if (!AppPrefs.isLoggedIn()) {
                    goLogin();
                } else {
                    sendReply(null, null);
                }
                break;

            case R.id.image_view2:

                toggleCollect();
                break;

        }
    }

}
