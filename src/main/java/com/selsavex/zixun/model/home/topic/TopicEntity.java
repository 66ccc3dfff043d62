/*
 * Describes one topic entry: its id, image, link and the TopicNewsEntity items under it, with each
 * field annotated by its JsonFieldName key. It only stores values behind plain getters and
 * setters, and unlike the video and user models it is not Parcelable.
 */
package com.selsavex.zixun.model.home.topic;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class TopicEntity {

    @JsonFieldName("id")
    private int mId;

    @JsonFieldName("img")
    private String mImg;

    @JsonFieldName("link")
    private String mLink;

    @JsonFieldName("news_list")
    private List<TopicNewsEntity> mNewsList;

    public int getId() {
        return mId;
    }

    public String getImg() {
        return mImg;
    }

    public String getLink() {
        return mLink;
    }

    public List<TopicNewsEntity> getNewsList() {
        return mNewsList;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setImg(String img) {
        mImg = img;
    }

    public void setLink(String link) {
        mLink = link;
    }

    public void setNewsList(List<TopicNewsEntity> newsList) {
        mNewsList = newsList;
    }
}
