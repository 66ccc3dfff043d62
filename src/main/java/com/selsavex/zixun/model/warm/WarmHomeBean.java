/*
 * Groups items under one category name and parcels the group with its WHItemBean list nested
 * inside, using WHItemBean.CREATOR to rebuild each item.
 */
package com.selsavex.zixun.model.warm;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class WarmHomeBean implements Parcelable {

    @JsonFieldName("category_name")
    private String categoryName;
    @JsonFieldName("data_list")
    private List<WHItemBean> list;

    public String getCategoryName() {
        return categoryName;
    }

    public List<WHItemBean> getList() {
        return list;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setList(List<WHItemBean> list) {
        this.list = list;
    }

    public WarmHomeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryName);
        // writeTypedList writes the list size and then each item through its own writeToParcel. A
        // null list is written as a marker and comes back as null rather than empty.
        dest.writeTypedList(this.list);
    }

    public WarmHomeBean(Parcel in) {
        this.categoryName = in.readString();
        // Must stay after the category name read to match the write order.
        this.list = in.createTypedArrayList(WHItemBean.CREATOR);
    }

    public static final Creator<WarmHomeBean> CREATOR = new Creator<WarmHomeBean>() {
        @Override
        public WarmHomeBean createFromParcel(Parcel source) {
            return new WarmHomeBean(source);
        }

        @Override
        public WarmHomeBean[] newArray(int size) {
            return new WarmHomeBean[size];
        }
    };
}
