/*
 * Binds a comment-detail list of CommentItemEntity items; all binding behaviour comes from
 * CommentAdapter, which receives the context and callback unchanged.
 */
package com.selsavex.zixun;

import android.content.Context;

import com.selsavex.zixun.model.CommentItemEntity;

/**
 * 评论详情的列表：第一行是被回复的评论，后面是回复
 */
public class ReplyAdapter extends CommentAdapter<CommentItemEntity> {

    public ReplyAdapter(Context context, BaseItemAdapter.Callback callback) {
        super(context, callback);
    }
}
