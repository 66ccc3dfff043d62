/*
 * Carries a string id and a boolean flag through an Android Parcel, written and read in the same
 * order: id, then flag.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PosterDetailOpenParams implements Parcelable {

    private String id;
    private boolean isShowInput;

    public PosterDetailOpenParams() {
    }

    public String getId() {
        return id;
    }

    public boolean isShowInput() {
        return isShowInput;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShowInput(boolean showInput) {
        isShowInput = showInput;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // The flag is written as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true, so a stored 1 comes back as true.
        dest.writeByte((byte) (this.isShowInput ? 1 : 0));
    }

    public PosterDetailOpenParams(Parcel in) {
        this.id = in.readString();
        this.isShowInput = in.readByte() != 0;
    }

    public static final Creator<PosterDetailOpenParams> CREATOR = new Creator<PosterDetailOpenParams>() {
        @Override
        public PosterDetailOpenParams createFromParcel(Parcel source) {
            return new PosterDetailOpenParams(source);
        }

        @Override
        public PosterDetailOpenParams[] newArray(int size) {
            return new PosterDetailOpenParams[size];
        }
    };
}
