/*
 * Generic over the raw data behind each comment row. Three flags gate replying and liking, load
 * maps a row to its data, listeners can be added and removed, and four calls keyed by refId fetch,
 * post, reply and like.
 */
package com.selsavex.zixun;

/**
 * 评论数据来源：拉取、发表、回复、点赞，结果交给注册的 CommentListView
 */
public interface KeyValueStore<T> {

    /** 是否允许回复 */
    boolean isReady();

    /** 是否允许点赞 */
    boolean isEmpty();

    /** 已点赞的评论是否不可再点 */
    boolean isClosed();

    /** 一行评论对应的原始数据 */
    T load(CommentItem<T> item);

    void addListener(CommentListView<T> listener);

    void removeListener(CommentListView<T> listener);

    /** 拉取 refId 的第 page 页评论 */
    void putInt(String refId, int page, int pageSize);

    /** 对 refId 发表评论 */
    void remove(String refId, String content);

    /** 回复 parent */
    void putValue(String refId, CommentItem<T> parent, String content);

    /** 点赞或取消点赞 commentId，supported 为当前状态 */
    void putBoolean(String refId, String commentId, boolean supported);
}
