/*
 * Parcelable holder of an album item's id and image string, so it can travel in intents or
 * bundles. writeToParcel and the Parcel constructor must keep the same order, id then img.
 * SpecialItemEntity reuses that constructor.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 专辑列表里的一项：id 和封面
 */
public class SpecailSimpleEntity implements Parcelable {

    private String id;
    private String img;

    public SpecailSimpleEntity() {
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

    /**
     * Public so subclasses can read the same two strings; a field added here must be written in
     * writeToParcel at the same position.
     */
    public SpecailSimpleEntity(Parcel in) {
        id = in.readString();
        img = in.readString();
    }

    public static final Creator<SpecailSimpleEntity> CREATOR = new Creator<SpecailSimpleEntity>() {
        @Override
        public SpecailSimpleEntity createFromParcel(Parcel source) {
            return new SpecailSimpleEntity(source);
        }

        @Override
        public SpecailSimpleEntity[] newArray(int size) {
            return new SpecailSimpleEntity[size];
        }
    };
}
