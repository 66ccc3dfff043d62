/*
 * Carries one int, maxCount, through a parcel; both the constructor and writeToParcel go through
 * the getter and setter instead of touching the field directly.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageOpenParams implements Parcelable {

    private int maxCount;


    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }


    public static final Creator<ImageOpenParams> CREATOR = new Creator<ImageOpenParams>() {
        @Override
        public ImageOpenParams createFromParcel(Parcel in) {
            return new ImageOpenParams(in);
        }

        @Override
        public ImageOpenParams[] newArray(int size) {
            return new ImageOpenParams[size];
        }
    };

    public ImageOpenParams() {
    }

    public ImageOpenParams(Parcel in) {
        // Reads the single int that writeToParcel wrote and stores it through the setter.
        setMaxCount(in.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getMaxCount());
    }
}
