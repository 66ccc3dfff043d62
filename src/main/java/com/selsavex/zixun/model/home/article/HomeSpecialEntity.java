/*
 * Parcelable album item with public id and title fields. The Parcel constructor reads id then
 * title, in the order writeToParcel writes them. Changing one side without the other would swap
 * the two values after a round trip.
 */
package com.selsavex.zixun.model.home.article;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

/**
 * 首页专辑列表的一项
 */
public class HomeSpecialEntity implements Parcelable {
    public String id;
    /**
     * The annotation names the JSON key explicitly, and it matches the field name.
     */
    @JsonFieldName("title")
    public String title;

    public HomeSpecialEntity() {
    }

    public HomeSpecialEntity(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
    }

    /**
     * CREATOR lets Parcel rebuild instances, for example from intent extras, through the Parcel
     * constructor.
     */
    public static final Creator<HomeSpecialEntity> CREATOR = new Creator<HomeSpecialEntity>() {
        @Override
        public HomeSpecialEntity createFromParcel(Parcel source) {
            return new HomeSpecialEntity(source);
        }

        @Override
        public HomeSpecialEntity[] newArray(int size) {
            return new HomeSpecialEntity[size];
        }
    };
}
