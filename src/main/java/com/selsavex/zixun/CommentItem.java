/*
 * Mutable row holder with public fields filled by whoever builds the list. T is the type of the
 * raw data kept in value, and nothing here checks it.
 */
package com.selsavex.zixun;

/**
 * 评论列表的一行：显示用的字段，value 是服务端原始数据
 */
public class CommentItem<T> {
    public String id;
    public String userId;
    public String nickname;
    public String portraitUrl;
    public String content;
    public int supportCount;
    public int replyCount;
    public String time;
    public boolean supported;
    /** 被回复的评论的作者和内容，没有时为空 */
    public String quoteTitle;
    public String quoteContent;
    public String sourceLink;
    public T value;
}
