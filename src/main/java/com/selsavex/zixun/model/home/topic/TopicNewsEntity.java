/*
 * Describes one news item inside a TopicEntity, holding only its id, link and title behind plain
 * accessors. The int id stays 0 and the strings stay null until they are set.
 */
package com.selsavex.zixun.model.home.topic;

import com.selsavex.zixun.JsonFieldName;

public class TopicNewsEntity {

    @JsonFieldName("id")
    private int mId;

    @JsonFieldName("link")
    private String mLink;

    @JsonFieldName("title")
    private String mTitle;

    public int getId() {
        return mId;
    }

    public String getLink() {
        return mLink;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setLink(String link) {
        mLink = link;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

}
