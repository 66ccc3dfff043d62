/*
 * Talks to the comment service for one entity type and passes every outcome to the registered
 * CommentListView listeners. Callers register views with addListener, then call putInt to fetch a
 * page of comments, remove to post a top-level comment, putValue to reply to an existing item, and
 * putBoolean to support a comment. Each call hands a service request and a ResultCallback to
 * request(). Both the success and failure paths end in handleCommentList or a notify method, which
 * convert server entities with toViewItem and loop over the shared listeners list. The entityType
 * chosen at construction goes into every request body, as related_entity_type for supports.
 */
package com.selsavex.zixun.source.comment.provider;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.BaseView2;
import com.selsavex.zixun.CommentItem;
import com.selsavex.zixun.CommentListDefaults;
import com.selsavex.zixun.CommentListView;
import com.selsavex.zixun.CommentService;
import com.selsavex.zixun.KeyValueStore;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.task_center.CoinEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentListProvider extends BasePresenter2<CommentService, BaseView2> implements KeyValueStore {

    public final int entityType;
    /**
     * Shared by all notify and handle methods and iterated with for-each, so a listener must not
     * add or remove listeners from inside a callback, or the ArrayList throws
     * ConcurrentModificationException. Duplicates are allowed and are then notified twice;
     * removeListener drops only the first occurrence.
     */
    public List<CommentListView> listeners;
    /**
     * Returned by isClosed; only the two-argument constructor sets it, so it stays false
     * otherwise.
     */
    public boolean showInput = false;

    public CommentListProvider(int entityType) {
        // The base presenter gets a NoOpView whose onAttach does nothing; every result in this
        // class is delivered through listeners instead.
        super(new NoOpView());
        this.entityType = entityType;
        this.listeners = new ArrayList<>();
    }

    public CommentListProvider(int entityType, boolean showInput) {
        this(entityType);
        this.showInput = showInput;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isClosed() {
        return showInput;
    }

    @Override
    public Object load(CommentItem existingTitle) {
        return CommentListDefaults.getItemValue(this, existingTitle);
    }

    @Override
    public void addListener(CommentListView cbk) {
        listeners.add(cbk);
    }

    @Override
    public void removeListener(CommentListView cbk) {
        listeners.remove(cbk);
    }

    /**
     * Copies server fields into a view item and keeps the raw entity in item.value so listeners
     * can still read fields that are not copied. A null entity throws a NullPointerException here.
     */
    public static CommentItem<CommentItemEntity> toViewItem(CommentItemEntity entity) {
        CommentItem<CommentItemEntity> item = new CommentItem<>();
        item.id = entity.getId();
        item.userId = entity.getUserId();
        item.nickname = entity.getUserName();
        item.portraitUrl = entity.getUserPhoto();
        entity.getUserLink();
        item.content = entity.getContent();
        item.supportCount = entity.getSupportCount();
        item.replyCount = entity.getReplyCount();
        item.time = entity.getFormatTime();
        item.supported = entity.isHasSupported();
        item.quoteTitle = entity.getCommentUserName();
        item.quoteContent = entity.getCommentContent();
        item.sourceLink = entity.getLink();
        item.value = entity;
        return item;
    }

    @Override
    public void remove(final String refId, final String content) {
        // Sends no comment_id or comment_user_id, and that is what separates this top-level post
        // from the reply body built by putValue. The double-brace HashMap captures content and
        // refId from the final parameters.
        request(RemoteCallbacks.getService().addComment(new HashMap() {
            {
                put("content", content);
                put("entity_type", entityType);
                put("entity_id", refId);
            }
        }), new RemoteCallbacks.ResultCallback<CommentItemEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(CommentItemEntity entity) {
                // A response that arrives can still report failure: then listeners get a null item
                // with the server message, while onRemoteResultFail passes null for both.
                if (entity.isSuccess()) {
                    // The coin toast is shown only when the server reports more than zero coins,
                    // and the value is narrowed by the (int) cast before display.
                    if (entity.getCoins() > 0) {
                        ToastUtils.showCoin("\u8bc4\u8bba\u6210\u529f", (int)entity.getCoins());
                    } else {
                        ToastUtils.show("\u8bc4\u8bba\u6210\u529f");
                    }
                    notifyCommentAdded(toViewItem(entity), null);
                } else {
                    notifyCommentAdded(null, entity.getMessage());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                notifyCommentAdded(null, null);
            }
        });
    }

    @Override
    public void putInt(final String refId, final int page, final int pageSize) {
        // page and pageSize go to the server unchanged, with no range check here. Both outcomes
        // end in handleCommentList, and a failure arrives there as a null result.
        request(RemoteCallbacks.getService().fetchComments(new HashMap() {
            {
                put("page_size", pageSize);
                put("page_index", page);
                put("entity_type", entityType);
                put("entity_id", refId);
            }
        }), new RemoteCallbacks.ResultCallback<ArticleDetailEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ArticleDetailEntity result) {
                handleCommentList(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                handleCommentList(null);
            }
        });
    }

    /**
     * Builds the view list first, then notifies each listener in registration order. Example: a
     * null result (transport failure) gives every listener an empty list and no setCommentCount
     * call. A result whose isSuccess is false still sets the count from getTotalRecords but
     * delivers an empty list. A successful result with three records delivers three items in
     * server order.
     */
    public void handleCommentList(ArticleDetailEntity result) {
        List<CommentItem<CommentItemEntity>> ds = new ArrayList<>();
        if (result != null && result.isSuccess()) {
            for (CommentItemEntity entity : result.getRecords()) {
                ds.add(toViewItem(entity));
            }
        }
        for (CommentListView<CommentItemEntity> listener : listeners) {
            if (result != null) {
                listener.setCommentCount(result.getTotalRecords());
            }
            listener.onCommentsLoaded(ds);
        }
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void putValue(final String refId, final CommentItem parent, final String content) {
        // parent must be non-null, because the initializer reads parent.id and parent.userId into
        // comment_id and comment_user_id while building the map.
        request(RemoteCallbacks.getService().addComment(new HashMap() {
            {
                put("content", content);
                put("entity_type", entityType);
                put("entity_id", refId);
                put("comment_id", parent.id);
                put("comment_user_id", parent.userId);
            }
        }), new RemoteCallbacks.ResultCallback<CommentItemEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(CommentItemEntity entity) {
                if (entity.isSuccess()) {
                    if (entity.getCoins() > 0) {
                        ToastUtils.showCoin("\u8bc4\u8bba\u6210\u529f", (int)entity.getCoins());
                    } else {
                        ToastUtils.show("\u8bc4\u8bba\u6210\u529f");
                    }
                    // Results go to onReplySent rather than onCommentSent, so listeners receive
                    // top-level posts and replies through separate callbacks.
                    notifyReplyResult(toViewItem(entity), null);
                } else {
                    notifyReplyResult(null, entity.getMessage());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                notifyReplyResult(null, null);
            }
        });
    }

    @Override
    public void putBoolean(final String refId, final String commentId, boolean b) {
        // b selects the endpoint. true calls supportComment and expects a BaseEntity; false calls
        // supportWithCoin and expects a CoinEntity. Both send the same four fields.
        if (b) {
            request(RemoteCallbacks.getService().supportComment(new HashMap() {{
                // the supported entity is a comment
                put("entity_type", 6);
                put("entity_id", commentId);
                put("related_id", refId);
                put("related_entity_type", entityType);
            }}), new RemoteCallbacks.ResultCallback<BaseEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(BaseEntity entity) {
                    if (entity.isSuccess()) {
                        // In this branch the third argument is false on success and true on either
                        // kind of failure.
                        notifySupportResult(true, commentId, false, null);
                    } else {
                        notifySupportResult(false, commentId, true, entity.getMessage());
                    }
                }

                @Override
                public void onRemoteResultFail(Error error) {
                    notifySupportResult(false, commentId, true, null);
                }
            });
        } else {
            request(RemoteCallbacks.getService().supportWithCoin(new HashMap() {{
                put("entity_type", 6);
                put("entity_id", commentId);
                put("related_id", refId);
                put("related_entity_type", entityType);
            }}), new RemoteCallbacks.ResultCallback<CoinEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(CoinEntity result) {
                    if (result.isSuccess()) {
                        if (result.getCoin() > 0) {
                            // The coin toast appears only when getCoin is above zero; the count is
                            // narrowed by the (int) cast.
                            ToastUtils.showCoin("\u5df2\u70b9\u8d5e", (int)result.getCoin());
                        } else {
                            ToastUtils.show("\u5df2\u70b9\u8d5e");
                        }
                        // Here the third argument is true on success and false on failure, the
                        // reverse of the supportComment branch.
                        notifySupportResult(true, commentId, true, null);
                    } else {
                        notifySupportResult(false, commentId, false, result.getMessage());
                    }
                }

                @Override
                public void onRemoteResultFail(Error error) {
                    notifySupportResult(false, commentId, false, null);
                }
            });
        }
    }

    /**
     * Forwards all four values unchanged to updateSupportState on each listener, in registration
     * order. message is the server text only when a response arrived and reported failure.
     */
    public final void notifySupportResult(final boolean success, final String commentId, final boolean b, final String message) {
        for (final CommentListView<CommentItemEntity> listener : listeners) {
            listener.updateSupportState(success, commentId, b, message);
        }
    }

    /**
     * item is null on any failure, and message carries server text only for a delivered but
     * unsuccessful response.
     */
    public void notifyCommentAdded(CommentItem item, String message) {
        for (final CommentListView<CommentItemEntity> listener : listeners) {
            listener.onCommentSent(item, message);
        }
    }

    public void notifyReplyResult(CommentItem item, String message) {
        for (final CommentListView<CommentItemEntity> listener : listeners) {
            listener.onReplySent(item, message);
        }
    }

    public static class NoOpView implements BaseView2 {
        @Override
        public void onAttach() {

        }
    }

}
