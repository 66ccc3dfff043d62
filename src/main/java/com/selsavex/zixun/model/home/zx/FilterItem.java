/*
 * Parcelable filter option with public id and name fields. The Parcel constructor reads id then
 * name, in the order writeToParcel writes them. Both sides must change together.
 */
package com.selsavex.zixun.model.home.zx;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

/**
 * 装修公司筛选里的一个选项
 */
public class FilterItem implements Parcelable {
    public String id;
    /**
     * The annotation names the JSON key explicitly, and it matches the field name.
     */
    @JsonFieldName("name")
    public String name;

    public FilterItem() {
    }

    public FilterItem(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    /**
     * CREATOR lets Parcel rebuild instances through the Parcel constructor.
     */
    public static final Creator<FilterItem> CREATOR = new Creator<FilterItem>() {
        @Override
        public FilterItem createFromParcel(Parcel source) {
            return new FilterItem(source);
        }

        @Override
        public FilterItem[] newArray(int size) {
            return new FilterItem[size];
        }
    };
}
