/*
 * Binds comment entities to rows of a RecyclerView. bindContentViewHolder passes each row's
 * position and the adapter's hotCount to bindItem. bindItem fills the text, avatar, support state
 * and section header for that row. Each holder owns one CommentClickListener, which is shared by
 * the row and several child views and is given the current comment and position on every bind. On
 * a click, the listener routes by the clicked view's id to methods of whichever comment activity
 * hosts the view.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.ui.article.ArticleCommentActivity;
import com.selsavex.zixun.ui.article.BaseCommentActivity;
import com.selsavex.zixun.ui.article.CommentDetailActivity;
import com.quavavo.meitu.R;

public class CommentAdapter<T extends CommentItemEntity> extends BaseItemAdapter<T> {

    /** 评论页面：翻页由适配器触发 */
    public interface ItemListener extends BaseItemAdapter.Callback {
    }

    /** 列表开头的热门评论条数；新评论插在它们之后 */
    public int hotCount;

    /**
     * The constructor looks up the views once and registers the same listener on the whole row and
     * five child views. The listener's comment and position are only meaningful after bindItem has
     * run.
     */
    public static class CommentViewHolder extends BaseViewHolder2 {
        public TextView contentView;
        public TextView timeView;
        public TextView userNameView;
        public TextView sectionView;
        public JiaSimpleDraweeView avatarView;
        public TextView selfActionView;
        public View actionLayout;
        public TextView supportView;
        public TextView replyView;
        public TextView foldView;
        public CommentClickListener clickListener;

        public CommentViewHolder(View view) {
            super(view);
            this.contentView = (TextView) view.findViewById(R.id.text_view6);
            this.timeView = (TextView) view.findViewById(R.id.text_view8);
            this.sectionView = (TextView) view.findViewById(R.id.text_view10);
            this.userNameView = (TextView) view.findViewById(R.id.text_view3);
            this.avatarView = (JiaSimpleDraweeView) view.findViewById(R.id.image_view1);
            this.selfActionView = (TextView) view.findViewById(R.id.text_view9);
            this.actionLayout = view.findViewById(R.id.relative_layout);
            this.supportView = (TextView) view.findViewById(R.id.text_view4);
            this.supportView.setCompoundDrawablesWithIntrinsicBounds(ColorUtils.getDrawable(view.getContext(), R.drawable.bg_support_selector), null, null, null);
            this.replyView = (TextView) view.findViewById(R.id.text_view12);
            this.foldView = (TextView) view.findViewById(R.id.text_view7);
            this.clickListener = new CommentClickListener();
            view.setOnClickListener(this.clickListener);
            this.selfActionView.setOnClickListener(this.clickListener);
            this.supportView.setOnClickListener(this.clickListener);
            this.replyView.setOnClickListener(this.clickListener);
            this.userNameView.setOnClickListener(this.clickListener);
            this.avatarView.setOnClickListener(this.clickListener);
        }

        /**
         * The fold label is shown only when the content wraps to more than three lines.
         */
        public void bindContent(CommentItemEntity commentItemEntity) {
            this.contentView.setText(commentItemEntity.getContent());
            // Line count is only known after layout, so check it once the view has been laid out.
            this.contentView.post(new Runnable() {
                @Override
                public void run() {
                    // For example, content that wraps to 4 lines shows the fold label, while
                    // exactly 3 lines hides it.
                    if (CommentViewHolder.this.contentView.getLineCount() > 3) {
                        CommentViewHolder.this.foldView.setVisibility(View.VISIBLE);
                    } else {
                        CommentViewHolder.this.foldView.setVisibility(View.GONE);
                    }
                }
            });
        }

        public void bindSelfAction(CommentItemEntity commentItemEntity) {
            this.selfActionView.setVisibility(commentItemEntity.isSelf() ? View.VISIBLE : View.GONE);
        }

        /**
         * i is the row position and i2 is the hot-comment count. With i2 = 2, row 0 gets the
         * hot-comments header, row 2 gets the all-comments header, and rows 1 and 3 onward get
         * none. With i2 = 0, row 0 takes the first branch and shows the all-comments header.
         */
        public void bindSectionHeader(CommentViewHolder commentViewHolder, int i, int i2) {
            if (i == 0) {
                commentViewHolder.sectionView.setText(this.itemView.getContext().getString(i2 > 0 ? R.string.hot_comments : R.string.all_comments));
                commentViewHolder.sectionView.setVisibility(View.VISIBLE);
            } else if (i == i2) {
                commentViewHolder.sectionView.setText(this.itemView.getContext().getString(R.string.all_comments));
                commentViewHolder.sectionView.setVisibility(View.VISIBLE);
            } else {
                commentViewHolder.sectionView.setVisibility(View.GONE);
            }
        }

        public void bindTimeAndReply(CommentViewHolder commentViewHolder, CommentItemEntity commentItemEntity, int i) {
            // Time and reply label are joined through one format string. For example, a reply
            // count of 5 gives "5条回复 >", and a count of 0 falls back to the plain reply string.
            this.timeView.setText(this.itemView.getContext().getString(R.string.format_middle_point, commentItemEntity.getFormatTime(), commentItemEntity.getReplyCount() > 0 ? commentItemEntity.getReplyCount() + "条回复 >" : this.itemView.getContext().getString(R.string.reply)));
        }

        /**
         * The listener's comment and position are set last, so that a recycled holder always acts
         * on the entity it currently shows.
         */
        public void bindItem(CommentViewHolder commentViewHolder, int i, CommentItemEntity commentItemEntity, int i2) {
            bindContent(commentItemEntity);
            this.userNameView.setText(commentItemEntity.getUserName());
            // A null or empty photo URL shows a bundled resource image; otherwise the photo is
            // loaded at 100 by 100.
            if (TextUtils.isEmpty(commentItemEntity.getUserPhoto())) {
                this.avatarView.setImageURI("res:///2131231090");
            } else {
                this.avatarView.loadImage(commentItemEntity.getUserPhoto(), 100, 100);
            }
            bindSectionHeader(commentViewHolder, i, i2);
            bindSelfAction(commentItemEntity);
            this.supportView.setSelected(commentItemEntity.isHasSupported());
            // A count of zero leaves the text empty rather than showing "0".
            this.supportView.setText(commentItemEntity.getSupportCount() > 0 ? String.valueOf(commentItemEntity.getSupportCount()) : "");
            this.replyView.setSelected(commentItemEntity.isHasAttention());
            bindTimeAndReply(commentViewHolder, commentItemEntity, i);
            this.clickListener.setComment(commentItemEntity);
            this.clickListener.setPosition(i);
        }
    }

    public static abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {
        public BaseViewHolder2(View view) {
            super(view);
        }
    }

    /**
     * Holds the comment and position of the row last bound and dispatches on the clicked view's
     * id. setComment must run before any click, because every branch reads the comment.
     */
    @Instrumented
    public static class CommentClickListener implements View.OnClickListener {
        public CommentItemEntity comment;
        public int position;

        @Override
        public void onClick(View view) {
            MethodInfo.onClickEventEnter(view, CommentAdapter.class);
            switch (view.getId()) {
                // A tap on the avatar or the user name opens the commenter's link through a
                // BaseCommentActivity host; in any other host it does nothing.
                case R.id.image_view1:
                case R.id.text_view3:
                    if (view.getContext() instanceof BaseCommentActivity) {
                        ((BaseCommentActivity) view.getContext()).openUrl(view.getContext(), this.comment.getCommentUserId(), this.comment.getUserLink());
                        break;
                    }
                    break;
                // Passing the position lets the host update that particular row after the support
                // action.
                case R.id.text_view4:
                    if (view.getContext() != null && (view.getContext() instanceof BaseCommentActivity)) {
                        ((BaseCommentActivity) view.getContext()).supportComment(this.comment, this.position);
                        break;
                    }
                    break;
                // Self-action label, which is visible only on the user's own comments, asks the
                // host to confirm deletion.
                case R.id.text_view9:
                    if (view.getContext() != null && (view.getContext() instanceof BaseCommentActivity)) {
                        ((BaseCommentActivity) view.getContext()).confirmDelete(this.comment);
                        break;
                    }
                    break;
                // Reply view toggles attention only inside CommentDetailActivity; in other hosts
                // the tap is ignored.
                case R.id.text_view12:
                    if ((view.getContext() instanceof CommentDetailActivity)) {
                        ((CommentDetailActivity) view.getContext()).toggleAttention(this.comment, this.position);
                        break;
                    }
                    break;
                default:
                    // A row tap in ArticleCommentActivity opens the comment's detail screen; in
                    // CommentDetailActivity position 0 is ignored, and other rows delete the
                    // user's own comment or reply to someone else's.
                    if (view.getContext() == null || !(view.getContext() instanceof ArticleCommentActivity)) {
                        if (view.getContext() != null && (view.getContext() instanceof CommentDetailActivity) && this.position != 0) {
                            if (this.comment.isSelf()) {
                                ((CommentDetailActivity) view.getContext()).confirmDelete(this.comment);
                                break;
                            } else {
                                ((CommentDetailActivity) view.getContext()).sendReply(null, this.comment);
                                break;
                            }
                        }
                    } else {
                        ((ArticleCommentActivity) view.getContext()).openCommentDetail(this.comment, this.position);
                        break;
                    }
                    break;
            }
            // Every case ends with break, so this end call pairs with the enter call on every
            // click path.
            MethodInfo.onClickEventEnd();
        }

        public void setComment(CommentItemEntity commentItemEntity) {
            this.comment = commentItemEntity;
        }

        public void setPosition(int i) {
            this.position = i;
        }
    }

    public CommentAdapter(Context context, BaseItemAdapter.Callback callback) {
        super(context, callback);
    }

    /**
     * Rows that are already bound keep their old section headers until they are bound again.
     */
    public void setHotCount(int hotCount) {
        this.hotCount = hotCount;
    }

    /**
     * Returns hotCount unchanged. For example, with 3 hot comments a new comment goes to index 3,
     * which is the first row of the all-comments section.
     */
    public int getInsertPosition() {
        return hotCount;
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are not bound here.
        if (holder instanceof CommentViewHolder) {
            ((CommentViewHolder) holder).bindItem((CommentViewHolder) holder, position, mList.get(position), hotCount);
        }
    }
}
