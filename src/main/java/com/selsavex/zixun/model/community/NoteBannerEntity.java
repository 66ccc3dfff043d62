/*
 * A plain holder for one banner: a numeric id, a list of image strings, a target page and a title,
 * with getters and setters. Unlike its sibling entities, it has no Parcel support.
 */
package com.selsavex.zixun.model.community;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class NoteBannerEntity {

    private int id;

    /**
     * Stays null until it is set, so callers iterating it must handle null.
     */
    @JsonFieldName("image_list")
    private List<String> imageList;

    @JsonFieldName("target_page")
    private String targetPage;

    private String title;

    public int getId() {
        return id;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getTargetPage() {
        return targetPage;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setTargetPage(String targetPage) {
        this.targetPage = targetPage;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
