package com.selsavex.zixun;

/**
 * 输入框里的评论草稿
 */
public class CommentEvent {

    private final String content;

    public CommentEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
