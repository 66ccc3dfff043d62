/*
 * Holds four share strings (title, description, link and image URL) tagged with JsonFieldName
 * keys, and passes them through an Android Parcel in that fixed order.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class ShareEntity implements Parcelable {

    @JsonFieldName("share_title")
    private String shareTitle;
    @JsonFieldName("share_desc")
    private String shareDesc;
    @JsonFieldName("share_link")
    private String shareLink;
    @JsonFieldName("share_img_url")
    private String shareImgUrl;

    /**
     * The only constructor takes a Parcel and reads the four strings in the order writeToParcel
     * writes them; swapping two reads would place, say, the link in shareDesc.
     */
    public ShareEntity(Parcel in) {
        shareTitle = in.readString();
        shareDesc = in.readString();
        shareLink = in.readString();
        shareImgUrl = in.readString();
    }

    /**
     * Lets Parcel readers and typed lists rebuild instances; newArray just allocates a typed array
     * of the given size.
     */
    public static final Creator<ShareEntity> CREATOR = new Creator<ShareEntity>() {
        @Override
        public ShareEntity createFromParcel(Parcel in) {
            return new ShareEntity(in);
        }

        @Override
        public ShareEntity[] newArray(int size) {
            return new ShareEntity[size];
        }
    };

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The written order of title, desc, link and image must stay aligned with the constructor
        // above.
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareDesc);
        dest.writeString(this.shareLink);
        dest.writeString(this.shareImgUrl);
    }
}
