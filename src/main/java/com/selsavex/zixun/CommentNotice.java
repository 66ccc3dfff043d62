/*
 * Immutable record of a just-posted message, built once through the eight-argument constructor and
 * read through its public final fields. Seven arguments are Strings set in constructor order, so
 * swapping two of them compiles but fills the wrong fields.
 */
package com.selsavex.zixun;

/**
 * 新发表的留言，通过事件总线通知其他页面
 */
public class CommentNotice {

    public final String nickName;
    public final String timeText;
    public final String date;
    public final String portraitUrl;
    public final String parentContent;
    public final String content;
    public final int senderId;
    public final String receiverNickName;

    public CommentNotice(String nickName, String timeText, String date, String portraitUrl, String parentContent,
                         String content, int senderId, String receiverNickName) {
        this.nickName = nickName;
        this.timeText = timeText;
        this.date = date;
        this.portraitUrl = portraitUrl;
        this.parentContent = parentContent;
        this.content = content;
        this.senderId = senderId;
        this.receiverNickName = receiverNickName;
    }
}
