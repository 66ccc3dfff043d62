/*
 * Parcelable wrapper around the icon list read from the community_icon_list key; it writes the
 * list as a typed list and rebuilds it with CircleIconEntity.CREATOR.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class CircleIconListEntity implements Parcelable {
    public CircleIconListEntity() {
    }

    @JsonFieldName("community_icon_list")
    private List<CircleIconEntity> iconList;

    public List<CircleIconEntity> getIconList() {
        return iconList;
    }

    public void setIconList(List<CircleIconEntity> iconList) {
        this.iconList = iconList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.iconList);
    }

    public CircleIconListEntity(Parcel in) {
        // Rebuilds the list as an ArrayList; a list written as null comes back as null.
        this.iconList = in.createTypedArrayList(CircleIconEntity.CREATOR);
    }

    public static final Parcelable.Creator<CircleIconListEntity> CREATOR = new Parcelable.Creator<CircleIconListEntity>() {
        @Override
        public CircleIconListEntity createFromParcel(Parcel source) {
            return new CircleIconListEntity(source);
        }

        @Override
        public CircleIconListEntity[] newArray(int size) {
            return new CircleIconListEntity[size];
        }
    };
}
