/*
 * Parcelable picture with public id and url fields. The Parcel constructor reads id then url, in
 * the order writeToParcel writes them. Changing one side without the other would swap the two
 * values after a round trip.
 */
package com.selsavex.zixun.model.home.meitu;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

/**
 * 首页美图组里的一张图片
 */
public class HomePictureBean implements Parcelable {
    public String id;
    /**
     * The annotation names the JSON key explicitly, and it matches the field name.
     */
    @JsonFieldName("url")
    public String url;

    public HomePictureBean() {
    }

    public HomePictureBean(Parcel in) {
        id = in.readString();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
    }

    /**
     * CREATOR lets Parcel rebuild instances through the Parcel constructor.
     */
    public static final Creator<HomePictureBean> CREATOR = new Creator<HomePictureBean>() {
        @Override
        public HomePictureBean createFromParcel(Parcel source) {
            return new HomePictureBean(source);
        }

        @Override
        public HomePictureBean[] newArray(int size) {
            return new HomePictureBean[size];
        }
    };
}
