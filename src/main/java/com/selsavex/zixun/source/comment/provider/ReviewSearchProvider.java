/*
 * Lists and submits messages for one target through ReviewService, then reports the results to
 * registered CommentListView listeners. Every submit and search sends targetType as target_object.
 * Submits also send targetTitle plus the sender id and nickname read from AppPrefs at call time.
 * Requests go through execute() with a ResultCallback whose success and failure paths both end in
 * a notify or handle method, and those methods convert LeaveMessageEntity objects with toViewItem.
 */
package com.selsavex.zixun.source.comment.provider;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.BaseView2;
import com.selsavex.zixun.CommentItem;
import com.selsavex.zixun.CommentListDefaults;
import com.selsavex.zixun.CommentListView;
import com.selsavex.zixun.KeyValueStore;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.ReviewService;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.model.cases.LeaveMessageEntity;
import com.selsavex.zixun.model.cases.ReviewSearchListEntity;
import com.selsavex.zixun.model.cases.ReviewSubmitEntity;
import com.selsavex.zixun.model.user.UserEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReviewSearchProvider extends BasePresenter2<ReviewService, BaseView2> implements KeyValueStore {

    public final int targetType;
    /**
     * Sent as target_title with every submit, but not with search.
     */
    public final String targetTitle;
    /**
     * Iterated with for-each by every notify and handle method, so listeners must not add or
     * remove listeners during a callback, or the ArrayList throws ConcurrentModificationException.
     */
    public List<CommentListView<LeaveMessageEntity>> listeners;

    public ReviewSearchProvider(int targetType, String targetTitle) {
        super(new NoOpReviewView());
        this.targetType = targetType;
        this.targetTitle = targetTitle;
        this.listeners = new ArrayList<>();
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isClosed() {
        return CommentListDefaults.isClosedDefault(this);
    }

    @Override
    public Object load(CommentItem existingTitle) {
        return CommentListDefaults.loadDefault(this, existingTitle);
    }

    @Override
    public void addListener(CommentListView cbk) {
        listeners.add(cbk);
    }

    @Override
    public void removeListener(CommentListView cbk) {
        listeners.remove(cbk);
    }

    @Override
    public void remove(String contentId, final String content) {
        // The user is read from AppPrefs on each call rather than cached. loadUser must return a
        // user, since the initializer calls getNike_name and getId on it.
        final UserEntity ue = AppPrefs.loadUser();
        execute(getService().submit(new HashMap() {
            {
                // parent_id is 0 here, while putValue sends parent.id and adds a receiver_id; that
                // is the only difference between the two request bodies.
                put("parent_id", 0);
                put("target_id", contentId);
                put("content", content);
                put("target_object", targetType);
                put("sender_nick_name", ue.getNike_name());
                put("target_title", targetTitle);
                put("sender_id", ue.getId());
            }
        }), new RemoteCallbacks.ResultCallback<ReviewSubmitEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ReviewSubmitEntity result) {
                if (result.isSuccess()) {
                    if (result.getCoin() > 0) {
                        // Unlike CommentListProvider, getCoin is passed without a cast, and the
                        // coin toast is used only when the value is above zero.
                        ToastUtils.showToastWithCoin("\u8bc4\u8bba\u6210\u529f", result.getCoin());
                    } else {
                        ToastUtils.showToast("\u8bc4\u8bba\u6210\u529f");
                    }
                    // The posted message comes back inside result.getComment() and is converted
                    // the same way as a search record.
                    notifyCommentAdded(toViewItem(result.getComment()), null);
                } else {
                    notifyCommentAdded(null, result.getMessage());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                notifyCommentAdded(null, null);
            }
        });
    }

    @Override
    public void putValue(String contentId, final CommentItem parent, final String content) {
        final UserEntity ue = AppPrefs.loadUser();
        execute(getService().submit(new HashMap() {
            {
                // parent must be non-null, because its id and userId are read while the map is
                // built.
                put("parent_id", parent.id);
                put("target_id", contentId);
                put("receiver_id", parent.userId);
                put("content", content);
                put("target_object", targetType);
                put("sender_nick_name", ue.getNike_name());
                put("target_title", targetTitle);
                put("sender_id", ue.getId());
            }
        }), new RemoteCallbacks.ResultCallback<ReviewSubmitEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ReviewSubmitEntity result) {
                if (result.isSuccess()) {
                    if (result.getCoin() > 0) {
                        ToastUtils.showToastWithCoin("\u8bc4\u8bba\u6210\u529f", result.getCoin());
                    } else {
                        ToastUtils.showToast("\u8bc4\u8bba\u6210\u529f");
                    }
                    // Replies are reported through onReplyResult, kept apart from top-level posts,
                    // which go to onCommentAdded.
                    notifyReplyResult(toViewItem(result.getComment()), null);
                } else {
                    notifyReplyResult(null, result.getMessage());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                notifyReplyResult(null, null);
            }
        });
    }

    public final void notifyReplyResult(CommentItem item, String message) {
        for (final CommentListView<LeaveMessageEntity> listener : listeners) {
            listener.onReplyResult(item, message);
        }
    }

    public final void notifyCommentAdded(CommentItem item, String message) {
        for (final CommentListView<LeaveMessageEntity> listener : listeners) {
            listener.onCommentAdded(item, message);
        }
    }

    /**
     * Example: a null result (transport failure) gives each listener an empty list and no
     * onTotalCount call. An unsuccessful result still reports getTotalRecords with an empty list.
     * A successful one with two messages delivers two items in server order.
     */
    public final void handleSearchResult(ReviewSearchListEntity result) {
        List<CommentItem> ds = new ArrayList<>();
        if (result != null && result.isSuccess()) {
            for (LeaveMessageEntity entity : result.getComment_list()) {
                ds.add(toViewItem(entity));
            }
        }
        for (CommentListView<LeaveMessageEntity> listener : listeners) {
            if (result != null) {
                listener.onTotalCount(result.getTotalRecords());
            }
            listener.onCommentList(ds);
        }
    }

    @Override
    public void putInt(String contentId, int page, int pageSize) {
        // sender_id comes from AppPrefs.getUserId. page and pageSize are forwarded without checks,
        // and a failure reaches handleSearchResult as null.
        execute(getService().search(new HashMap() {
            {
                put("page_size", pageSize);
                put("page_index", page);
                put("target_object", targetType);
                put("target_id", contentId);
                put("sender_id", AppPrefs.getUserId());
            }
        }), new RemoteCallbacks.ResultCallback<ReviewSearchListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ReviewSearchListEntity result) {
                handleSearchResult(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                handleSearchResult(null);
            }
        });
    }

    @Override
    public void putBoolean(String contentId, String key, final boolean value) {

    }

    /**
     * The numeric ids become strings through String.valueOf. The support and reply counts are
     * fixed at 0 and hasSupported at false. The raw entity is kept in item.entity, and a null
     * entity throws a NullPointerException.
     */
    public static CommentItem<LeaveMessageEntity> toViewItem(LeaveMessageEntity entity) {
        CommentItem<LeaveMessageEntity> item = new CommentItem<>();
        item.id = String.valueOf(entity.getId());
        item.userId = String.valueOf(entity.getSender_id());
        item.userName = entity.getSender_nick_name();
        item.userPhoto = entity.getSender_photo_url();
        item.content = entity.getContent();
        item.supportCount = 0;
        item.replyCount = 0;
        item.formatTime = entity.getSend_time_str();
        item.hasSupported = false;
        item.commentUserName = entity.getReceiver_nick_name();
        item.commentContent = entity.getParent_content();
        item.entity = entity;
        return item;
    }

    public static class NoOpReviewView implements BaseView2 {
        @Override
        public void onAttach() {
        }
    }
}
