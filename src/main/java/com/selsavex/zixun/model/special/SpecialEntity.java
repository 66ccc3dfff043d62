/*
 * Plain holder for a special item's id, image and link, read from the JSON keys id, img and link;
 * RaidersListHeaderEntity keeps a list of these for its special_list entry.
 */
package com.selsavex.zixun.model.special;

import com.selsavex.zixun.JsonFieldName;

public class SpecialEntity {

    @JsonFieldName("id")
    private int mId;
    @JsonFieldName("img")
    private String mImg;
    @JsonFieldName("link")
    private String mLink;

    public int getId() {
        return mId;
    }

    public String getImg() {
        return mImg;
    }

    public String getLink() {
        return mLink;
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
}
