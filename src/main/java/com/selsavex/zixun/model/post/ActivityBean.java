/*
 * Parcelable with no state: both parcel directions are empty, so a round trip yields a fresh,
 * empty instance.
 */
package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 帖子列表里的热门活动；只随列表一起传递
 */
public class ActivityBean implements Parcelable {

    public ActivityBean() {
    }

    /**
     * Reads nothing because writeToParcel writes nothing; the two must change together.
     */
    public ActivityBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ActivityBean> CREATOR = new Creator<ActivityBean>() {
        @Override
        public ActivityBean createFromParcel(Parcel source) {
            return new ActivityBean(source);
        }

        @Override
        public ActivityBean[] newArray(int size) {
            return new ActivityBean[size];
        }
    };
}
