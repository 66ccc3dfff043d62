package com.selsavex.zixun.model.special;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 专辑分页列表里的一项：id 和封面
 */
public class SpecialItemEntity implements Parcelable {

    private String id;
    private String img;

    public SpecialItemEntity() {
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(img);
    }

    public SpecialItemEntity(Parcel in) {
        id = in.readString();
        img = in.readString();
    }

    public static final Creator<SpecialItemEntity> CREATOR = new Creator<SpecialItemEntity>() {
        @Override
        public SpecialItemEntity createFromParcel(Parcel source) {
            return new SpecialItemEntity(source);
        }

        @Override
        public SpecialItemEntity[] newArray(int size) {
            return new SpecialItemEntity[size];
        }
    };
}
