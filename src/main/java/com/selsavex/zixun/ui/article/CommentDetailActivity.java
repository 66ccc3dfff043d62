/*
 * Detail screen for one comment and its replies. Position 0 of the shared comments list holds the
 * root comment, and later positions hold replies. Open parameters travel as JSON; initViews parses
 * them, loads the root comment, and fills the list from index 0. loadNextPage appends reply pages
 * after the root. Support, reply and delete changes are recorded in one result Intent, so the
 * opening screen receives reply and support counts together. Follow and unfollow requests use
 * inner callbacks that flip the entity flag and redraw its row.
 */
package com.selsavex.zixun.ui.article;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selsavex.zixun.BitmapUtils;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.CommentAdapter;
import com.selsavex.zixun.CommentPresenter;
import com.selsavex.zixun.ReplyAdapter;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.fragment.CommentFragment;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.ReplyCommentEntity;
import com.selsavex.zixun.model.article.CommentDetailOpenParams;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.quavavo.meitu.R;

import java.util.HashMap;

public class CommentDetailActivity extends BaseCommentActivity {
    public ReplyAdapter replyAdapter;
    public String commentId;
    public CommentItemEntity rootComment;
    public Intent resultIntent;

    public static CommentItemEntity setRootComment(CommentDetailActivity activity, CommentItemEntity entity) {
        activity.rootComment = entity;
        return entity;
    }

    public static ReplyAdapter replyAdapterOf(CommentDetailActivity activity) {
        return activity.replyAdapter;
    }

    /**
     * The entity, type and comment ids are stored as one JSON string under "open_params_key";
     * initViews parses them back.
     */
    public static Intent createIntent(Context context, String entityId, String entityType, String commentId) {
        return buildIntent(context, buildOpenParams(entityId, entityType, commentId));
    }

    public static Intent buildIntent(Context context, String params) {
        Intent i = new Intent(context, CommentDetailActivity.class);
        i.putExtra("open_params_key", params);
        return i;
    }

    public static String buildOpenParams(String entityId, String entityType, String commentId) {
        CommentDetailOpenParams params = new CommentDetailOpenParams();
        params.setId(entityId);
        params.setTargetType(entityType);
        params.setCommentId(commentId);
        return BitmapUtils.toJson(params);
    }

    @Override
    public boolean hasMoreItems() {
        return hasMore;
    }

    @Override
    public CommentFragment showCommentFragment(CommentItemEntity parentComment) {
        CommentFragment fragment = super.showCommentFragment(parentComment);
        fragment.setEditingComment(rootComment);
        fragment.setEntityType(targetType);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.heade_left_img:
                finish();
                break;
            case R.id.text_view2:
                sendReply(null, rootComment);
                break;
            // The root comment is always at adapter position 0, so it is supported as row 0.
            // Nothing happens before it has loaded.
            case R.id.image_view3:
                if (rootComment != null)
                    supportComment(rootComment, 0);
                break;
        }
    }

    public final HashMap buildCommentParams() {
        HashMap params = new HashMap();
        params.put("comment_id", commentId);
        return params;
    }

    public HashMap buildReplyParams() {
        HashMap params = new HashMap();
        params.put("comment_id", commentId);
        params.put("page_index", pageIndex);
        // Fixed page size of 10 replies; page_index starts from the inherited pageIndex.
        params.put("page_size", 10);
        return params;
    }

    @Override
    public void loadNextPage() {
        // Guards against overlapping requests: while one page is loading, further calls return at
        // once.
        if (loading) {
            return;
        }
        // The loading footer appears only for later pages; the first load relies on other progress
        // display.
        if (pageIndex != 0) {
            replyAdapter.showLoading();
        }
        loading = true;
        ((CommentPresenter)presenter).loadReplies(buildReplyParams(), new RemoteCallbacks.ResultCallback<ReplyCommentEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ReplyCommentEntity replyCommentEntity) {
                loading = false;
                replyAdapter.hideLoading();
                onRepliesLoaded(replyCommentEntity);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                // A failed load clears the flag and hides the footer but keeps pageIndex, so the
                // same page is requested again next time.
                loading = false;
                replyAdapter.hideLoading();
            }
        });
    }

    public void onRepliesLoaded(ReplyCommentEntity replyEntity) {
        if (replyEntity.getRecords() != null && replyEntity.getRecords().size() > 0) {
            comments.addAll(replyEntity.getRecords());
        }
        // The first item is the root comment, not a reply
        hasMore = comments.size() - 1 < replyEntity.getTotalRecords();
        if (hasMore)
            pageIndex++;
        replyAdapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Unparsable or missing open parameters end the screen before any request is made.
        CommentDetailOpenParams openParams = BitmapUtils.fromJson(this.openParams, CommentDetailOpenParams.class);
        if (openParams == null) {
            finish();
            return;
        }
        entityId = openParams.getId();
        targetType = openParams.getTargetType();
        commentId = openParams.getCommentId();
        replyAdapter = new ReplyAdapter(this, this);
        replyAdapter.setList(comments);
        recyclerView.setAdapter(replyAdapter);
        showProgress();
        ((CommentPresenter)presenter).loadComment(buildCommentParams(), new RemoteCallbacks.ResultCallback<CommentItemEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(CommentItemEntity commentItemEntity) {
                rootComment = commentItemEntity;
                // The list is reset to only the root comment, which keeps the rule that index 0 is
                // the root.
                comments.clear();
                comments.add(commentItemEntity);
                replyAdapter.notifyDataSetChanged();
                // The bottom reply bar is revealed only after the root comment arrives; on failure
                // it stays invisible and only a toast is shown.
                findViewById(R.id.linear_layout3).setVisibility(View.VISIBLE);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                ToastUtils.show(getString(R.string.txt_load_failed));
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // This screen replies through text_view2, so the comment shortcut is hidden, and the
        // bottom bar waits for the root comment.
        commentButton.setVisibility(View.GONE);
        findViewById(R.id.linear_layout3).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSupportSuccess(int position, CommentItemEntity entity) {
        // Only a support on row 0, the root, is reported back to the opening screen.
        if (position == 0) {
            setSupportResult(entity);
        }
    }

    @Override
    public CommentAdapter<CommentItemEntity> getAdapter() {
        return replyAdapter;
    }

    @Override
    public void onCommentChanged() {
        setReplyResult();
    }

    public void setReplyResult() {
        if (replyAdapter != null) {
            if (resultIntent == null)
                resultIntent = new Intent();
            // The reply count excludes the root row. The same resultIntent is reused, so support
            // extras already set are kept.
            resultIntent.putExtra("return_reply_count", replyAdapter.getItemCount() - 1);
            resultIntent.putExtra("return_reply_state", 1);
            setResult(RESULT_OK, resultIntent);
        }
    }

    public void setSupportResult(CommentItemEntity entity) {
        if (resultIntent == null)
            resultIntent = new Intent();
        resultIntent.putExtra("return_support_count", entity.getSupportCount());
        resultIntent.putExtra("return_support_state", 1);
        setResult(RESULT_OK, resultIntent);
    }

    @Override
    public void onCommentResult(CommentItemEntity result, boolean success, boolean cancel) {
        if (!success || result == null)
            return;
        if (result.isSuccess()) {
            if (replyAdapter != null) {
                // A new reply goes at index 1, right under the root. This needs the root to be
                // loaded, because inserting at 1 into an empty list throws.
                comments.add(1, result);
                replyAdapter.notifyDataSetChanged();
                ToastUtils.showIconToast(getString(R.string.send_success), ColorUtils.getDrawable(getContext(), R.drawable.ic_send_sucess));
                scrollToItem(1);
                setReplyResult();
            }
        } else {
            // A result marked not successful shows its server message instead.
            ToastUtils.showIconToast(result.getMessage(), ColorUtils.getDrawable(getContext(), R.drawable.ic_verify_code_error));
        }
    }

    /**
     * Follow callback: on success it marks the user followed and redraws the row; a failure leaves
     * the flag unchanged.
     */
    class SwitchAttention extends RemoteCallbacks.ResultCallback<CoinEntity, Error> {
        private final CommentItemEntity entity;
        private final int position;

        SwitchAttention(CommentItemEntity entity, int pos) {
            this.entity = entity;
            this.position = pos;
        }

        @Override
        public void onRemoteResultSuccess(CoinEntity coinEntity) {
            entity.setHasAttention(true);
            replyAdapter.notifyItemChanged(this.position);
        }

        @Override
        public void onRemoteResultFail(Error error) {

        }
    }

    /**
     * Unfollow callback: it mirrors SwitchAttention and clears the followed flag on success.
     */
    class CancelAttention extends RemoteCallbacks.ResultCallback<CoinEntity, Error> {
        private final CommentItemEntity entity;
        private final int position;

        CancelAttention(CommentItemEntity entity, int pos) {
            this.entity = entity;
            this.position = pos;
        }

        @Override
        public void onRemoteResultSuccess(CoinEntity coinEntity) {
            entity.setHasAttention(false);
            replyAdapter.notifyItemChanged(this.position);
        }

        @Override
        public void onRemoteResultFail(Error error) {

        }
    }

    /**
     * The request is chosen from the entity's current flag, so each tap sends the opposite of the
     * state shown.
     */
    public void toggleAttention(CommentItemEntity entity, int pos) {
        if (entity.isHasAttention())
            ((CommentPresenter)presenter).cancelAttention(buildAttentionParams(entity), new CancelAttention(entity, pos));
        else
            ((CommentPresenter)presenter).attention(buildAttentionParams(entity), new SwitchAttention(entity, pos));
    }

    public HashMap buildAttentionParams(CommentItemEntity entity) {
        HashMap params = new HashMap();
        params.put("attention_id", entity.getUserId());
        // Follows target the comment author's user id, with type fixed at 0.
        params.put("type", 0);
        return params;
    }
}
