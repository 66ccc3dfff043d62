/*
 * Callbacks a comment page receives. Every method has an empty default, so a page overrides only
 * the results it uses, and any result it does not override is dropped silently.
 */
package com.selsavex.zixun;

import java.util.List;

/**
 * 评论请求结果的监听者；页面只实现自己关心的回调
 */
public interface CommentListView<T> {

    default void setCommentCount(int size) {
    }

    default void onCommentsLoaded(List<CommentItem<T>> result) {
    }

    /** result 为请求是否成功，supported 为提交的点赞状态 */
    default void updateSupportState(boolean result, String targetId, boolean supported, String msg) {
    }

    /** comment 为 null 表示失败，msg 是服务端的提示 */
    default void onCommentSent(CommentItem<T> comment, String msg) {
    }

    default void onReplySent(CommentItem<T> comment, String msg) {
    }
}
