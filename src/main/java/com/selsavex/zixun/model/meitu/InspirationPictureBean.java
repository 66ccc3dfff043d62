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
    @JsonFieldName("image_count")
    private int imageCount;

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

    public InspirationPictureBean() {
    }

    protected InspirationPictureBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        imageCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(imageCount);
    }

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
