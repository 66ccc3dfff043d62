/*
 * Plain data holder for one article entry, as listed by ArticleListEntity, with getters and
 * setters over its fields. Unlike the open-parameter classes it is not Parcelable, so it cannot be
 * put into a Bundle directly. The id and user id are ints here, while ArticleDetailInfo keeps them
 * as strings, so passing a value from one to the other needs a conversion such as String.valueOf.
 */
package com.selsavex.zixun.model.article;

import com.selsavex.zixun.JsonFieldName;

public class ArticleEntity {
    /**
     * The m-prefixed fields are exposed through getters without the prefix; for example,
     * mViewCount is read via getViewCount. The JsonFieldName value, such as views, differs from
     * both names.
     */
    @JsonFieldName("id")
    private int mId;
    @JsonFieldName("cover_img")
    private String mImg;
    @JsonFieldName("title")
    private String mTitle;
    @JsonFieldName("source")
    private String mSource;
    @JsonFieldName("views")
    private int mViewCount;
    @JsonFieldName("format_time")
    private String formatTime;

    @JsonFieldName("link")
    private String mLink;

    /**
     * The int values of entityType are not interpreted anywhere in this class. It stays 0 when
     * never set.
     */
    @JsonFieldName("entity_type")
    private int entityType;
    @JsonFieldName("user_id")
    private int userId;
    @JsonFieldName("user_name")
    private String userName;
    /**
     * videoTime and videoUrl are plain strings and stay null when never set.
     */
    @JsonFieldName("video_time")
    private String videoTime;
    @JsonFieldName("video_url")
    private String videoUrl;
    @JsonFieldName("has_supported")
    private boolean hasSupported;
    @JsonFieldName("has_collected")
    private boolean hasCollected;

    public int getEntityType() {
        return entityType;
    }

    public String getFormatTime() {
        return formatTime;
    }

    /**
     * Returns the int id. A value of 0 means it was never set, since no constructor assigns it.
     */
    public int getId() {
        return mId;
    }

    public String getImg() {
        return mImg;
    }

    public String getLink() {
        return mLink;
    }

    public String getSource() {
        return mSource;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getViewCount() {
        return mViewCount;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public void setImg(String mImg) {
        this.mImg = mImg;
    }

    public void setLink(String mLink) {
        this.mLink = mLink;
    }

    public void setSource(String mSource) {
        this.mSource = mSource;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewCount(int mViewCount) {
        this.mViewCount = mViewCount;
    }
}
