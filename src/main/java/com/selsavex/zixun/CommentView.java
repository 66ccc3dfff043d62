/*
 * Extends BaseView2 with two string accessors, getName and getEntityId.
 */
package com.selsavex.zixun;

public interface CommentView extends BaseView2 {

    String getName();

    /** 评论所属内容的 id */
    String getEntityId();
}
