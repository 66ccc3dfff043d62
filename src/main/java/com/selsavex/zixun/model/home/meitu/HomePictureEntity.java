/*
 * Holds one picture entry: plain fields, some tagged through JsonFieldName with a snake_case key,
 * plus a nested list of HomePictureBean, and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor are two halves of one format: a Parcel
 * stores values without names, so the constructor must read the fields in exactly the order they
 * were written. CREATOR is the entry point the framework calls to rebuild an instance, and the
 * nested list is rebuilt through HomePictureBean.CREATOR, so that class's own write and read order
 * must match too.
 */
package com.selsavex.zixun.model.home.meitu;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class HomePictureEntity implements Parcelable {
    private String id;

    private String title;

    private String description;

    private String thumb;

    @JsonFieldName(value = "img_url")
    private String imgUrl;

    @JsonFieldName(value = "img_num")
    private int imgNum;

    @JsonFieldName(value = "page_url")
    private String pageUrl;

    @JsonFieldName(value = "img_info")
    private String imgInfo;

    private String url;

    @JsonFieldName(value = "has_collected")
    private boolean hasCollected;

    @JsonFieldName(value = "img_list")
    private List<HomePictureBean> imgList;

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getImgInfo() {
        return imgInfo;
    }

    public List<HomePictureBean> getImgList() {
        return imgList;
    }

    public int getImgNum() {
        return imgNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgInfo(String imgInfo) {
        this.imgInfo = imgInfo;
    }

    public void setImgList(List<HomePictureBean> imgList) {
        this.imgList = imgList;
    }

    public void setImgNum(int imgNum) {
        this.imgNum = imgNum;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence is the wire format: id, title, description, thumb, imgUrl, imgNum,
        // pageUrl, imgInfo, url, hasCollected, imgList. Adding, removing or reordering a field
        // here without the same change in the Parcel constructor shifts every later read onto the
        // wrong value.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.thumb);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.imgNum);
        dest.writeString(this.pageUrl);
        dest.writeString(this.imgInfo);
        dest.writeString(this.url);
        // The boolean is stored as one byte, 1 for true and 0 for false. The constructor treats
        // any nonzero byte as true.
        dest.writeByte(this.hasCollected ? (byte) 1 : (byte) 0);
        // writeTypedList records the list size and then each element. A null list is written as
        // size -1, which createTypedArrayList turns back into null, not an empty list.
        dest.writeTypedList(this.imgList);
    }

    /**
     * Leaves every field at its default (null, 0 or false) for callers that fill it through the
     * setters.
     */
    public HomePictureEntity() {
    }

    public HomePictureEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.thumb = in.readString();
        this.imgUrl = in.readString();
        this.imgNum = in.readInt();
        this.pageUrl = in.readString();
        this.imgInfo = in.readString();
        this.url = in.readString();
        this.hasCollected = in.readByte() != 0;
        // Each element is rebuilt by HomePictureBean.CREATOR, so a null imgList on the writing
        // side arrives as null here.
        this.imgList = in.createTypedArrayList(HomePictureBean.CREATOR);
    }

    public static final Parcelable.Creator<HomePictureEntity> CREATOR = new Parcelable.Creator<HomePictureEntity>() {
        @Override
        public HomePictureEntity createFromParcel(Parcel source) {
            return new HomePictureEntity(source);
        }

        @Override
        public HomePictureEntity[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new HomePictureEntity[size];
        }
    };
}
