/*
 * Carries the draft text of the comment box and, optionally, its images. The one-argument
 * constructor leaves the images null, and only the text has a getter.
 */
package com.selsavex.zixun;

/**
 * 输入框里的评论草稿
 */
public class CommentEvent {

    private final String content;
    /** 评论附带的图片（地址或图片实体），可为 null */
    private final java.util.List<?> imageUrls;

    public CommentEvent(String content) {
        this(content, null);
    }

    public CommentEvent(String content, java.util.List<?> imageUrls) {
        this.content = content;
        this.imageUrls = imageUrls;
    }

    public String getContent() {
        return content;
    }
}
