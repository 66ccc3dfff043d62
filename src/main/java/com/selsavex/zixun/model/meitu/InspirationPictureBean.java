/*
 * Parcelable inspiration album as the server sends it, with snake-case JSON keys mapped by
 * JsonFieldName. The Parcel constructor and writeToParcel must list the eight fields in the same
 * order. On the wire, defaultStatus comes right after imageCount, not at its position among the
 * field declarations.
 */
package com.selsavex.zixun.model.meitu;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

/**
 * 灵感集（收藏图片的专辑）
 */
public class InspirationPictureBean implements Parcelable {

    private String id;
    private String title;
    private String description;
    /**
     * The server keys image_count, user_name, page_url, update_time_str and default_status map
     * onto these camel-case fields.
     */
    @JsonFieldName("image_count")
    private int imageCount;
    @JsonFieldName("user_name")
    private String userName;
    @JsonFieldName("page_url")
    private String pageUrl;
    @JsonFieldName("update_time_str")
    private String updateTimeStr;
    /** 1 为默认灵感集，不能编辑和删除 */
    @JsonFieldName("default_status")
    private int defaultStatus;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getImageCount() {
        return imageCount;
    }

    public int getDefaultStatus() {
        return defaultStatus;
    }

    public String getUserName() {
        return userName;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    /** 更新时间，服务器已格式化 */
    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public InspirationPictureBean() {
    }

    /**
     * Protected, so code outside the package and its subclasses gets instances from JSON, the
     * public constructor or CREATOR.
     */
    protected InspirationPictureBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        // The two ints sit between description and userName; reading them anywhere else would
        // shift every later string.
        imageCount = in.readInt();
        defaultStatus = in.readInt();
        userName = in.readString();
        pageUrl = in.readString();
        updateTimeStr = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is id, title, description, imageCount, defaultStatus, userName, pageUrl and
     * updateTimeStr, which must match the constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(imageCount);
        dest.writeInt(defaultStatus);
        dest.writeString(userName);
        dest.writeString(pageUrl);
        dest.writeString(updateTimeStr);
    }

    /**
     * CREATOR is how Parcel and intent extras rebuild an album through the protected constructor.
     */
    public static final Creator<InspirationPictureBean> CREATOR = new Creator<InspirationPictureBean>() {
        @Override
        public InspirationPictureBean createFromParcel(Parcel in) {
            return new InspirationPictureBean(in);
        }

        @Override
        public InspirationPictureBean[] newArray(int size) {
            return new InspirationPictureBean[size];
        }
    };
}
