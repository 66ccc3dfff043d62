/*
 * Holds one feed item with counters, images, source details and flags, mapped from snake_case keys
 * through JsonFieldName. As a MultiItemEntity from the adapter library, getItemType decides which
 * view type the list adapter uses for the item. That type is normally entityType, but for
 * entityType 1 it becomes the number of images, so the image count picks the layout. The class is
 * not parcelable and holds no shared state.
 */
package com.selsavex.zixun.model.home.qijiahao;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class QuavaVoHaoItemBean implements MultiItemEntity {
    @JsonFieldName(value = "copy_from")
    private int copyFrom;

    @JsonFieldName(value = "cover_img")
    private String coverImg;

    /**
     * Raw type code from the data. getItemType returns it unchanged except for the value 1.
     */
    @JsonFieldName(value = "entity_type")
    private int entityType;

    @JsonFieldName(value = "has_subscribed")
    private boolean hasSubscribed;
    @JsonFieldName(value = "has_supported")
    private boolean hasSupported;
    private int id;
    @JsonFieldName(value = "img_list")
    private List<String> imgList;
    /**
     * imgStyle is stored separately and has no part in getItemType.
     */
    @JsonFieldName(value = "img_style")
    private int imgStyle;
    /**
     * Held as a long, so large time values do not overflow an int. Its unit is not fixed here.
     */
    @JsonFieldName(value = "input_time")
    private long inputTime;

    private String keywords;

    private String link;

    @JsonFieldName(value = "modal_type")
    private int modalType;

    private String source;
    @JsonFieldName(value = "source_id")
    private int sourceId;
    @JsonFieldName(value = "source_photo_url")
    private String sourcePhotoUrl;
    @JsonFieldName(value = "support_count")
    private int supportCount;
    private String title;
    private int views;

    public int getCopyFrom() {
        return copyFrom;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public int getEntityType() {
        return entityType;
    }

    public int getId() {
        return id;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public int getImgStyle() {
        return imgStyle;
    }

    public long getInputTime() {
        return inputTime;
    }

    @Override
    public int getItemType() {
        // Reads the field once into a local of the same name; the comparisons below use that copy.
        int entityType = this.entityType;
        // For type 1 the item type is the image count: three URLs give 3, an empty list gives 0.
        // Any other entityType, for example 5, is returned as is.
        if (entityType == 1) {
            // A null imgList counts as zero images rather than throwing.
            return (imgList != null ? imgList.size() : 0);
        }
        return entityType;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getLink() {
        return link;
    }

    public int getModalType() {
        return modalType;
    }

    public String getSource() {
        return source;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getSourcePhotoUrl() {
        return sourcePhotoUrl;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public String getTitle() {
        return title;
    }

    public int getViews() {
        return views;
    }

    public boolean isHasSubscribed() {
        return hasSubscribed;
    }

    public boolean isHasSupported() {
        return hasSupported;
    }

    public void setCopyFrom(int copyFrom) {
        this.copyFrom = copyFrom;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public void setHasSubscribed(boolean hasSubscribed) {
        this.hasSubscribed = hasSubscribed;
    }

    public void setHasSupported(boolean hasSupported) {
        this.hasSupported = hasSupported;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setImgStyle(int imgStyle) {
        this.imgStyle = imgStyle;
    }

    public void setInputTime(long inputTime) {
        this.inputTime = inputTime;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setModalType(int modalType) {
        this.modalType = modalType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourcePhotoUrl(String sourcePhotoUrl) {
        this.sourcePhotoUrl = sourcePhotoUrl;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViews(int views) {
        this.views = views;
    }
}
