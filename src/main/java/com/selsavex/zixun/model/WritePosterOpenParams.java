/*
 * Bundles an ID, a circle ID and title, text content, an image list and an edit flag so they can
 * travel inside an Android Parcel. Callers fill it through the setters. writeToParcel flattens the
 * fields on one side, and CREATOR rebuilds a copy on the other through the Parcel constructor.
 * Both sides must list the fields in the same order, because a Parcel holds values by position,
 * not by name.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class WritePosterOpenParams implements Parcelable {
    private String topId;
    private String circleId;
    private String circleTitle;
    private String content;
    private ArrayList<ImageEntity> images;
    /**
     * Defaults to false until setEdit is called; in the Parcel form it is stored as a single byte.
     */
    private boolean isEdit = false;

    public String getCircleId() {
        return circleId;
    }

    public String getCircleTitle() {
        return circleTitle;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<ImageEntity> getImages() {
        return images;
    }

    public String getTopId() {
        return topId;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setCircleTitle(String circleTitle) {
        this.circleTitle = circleTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setImages(ArrayList<ImageEntity> images) {
        this.images = images;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field is written in a fixed sequence that the Parcel constructor reads back one for
        // one, so adding or moving a field on only one side shifts every later read; a null string
        // or a null images list comes back as null.
        dest.writeString(this.topId);
        dest.writeString(this.circleId);
        dest.writeString(this.circleTitle);
        dest.writeString(this.content);
        dest.writeTypedList(this.images);
        // The flag is written as a byte, so true becomes 1 and false becomes 0.
        dest.writeByte(this.isEdit ? (byte) 1 : (byte) 0);
    }

    public WritePosterOpenParams() {
    }

    public WritePosterOpenParams(Parcel in) {
        this.topId = in.readString();
        this.circleId = in.readString();
        this.circleTitle = in.readString();
        this.content = in.readString();
        this.images = in.createTypedArrayList(ImageEntity.CREATOR);
        // Any nonzero byte counts as true, which matches the 1 or 0 written by writeToParcel.
        this.isEdit = in.readByte() != 0;
    }

    /**
     * The Parcel framework finds this field by its exact public static name CREATOR; newArray
     * returns a typed array of the requested size with every slot null.
     */
    public static final Creator<WritePosterOpenParams> CREATOR = new Creator<WritePosterOpenParams>() {
        @Override
        public WritePosterOpenParams createFromParcel(Parcel source) {
            return new WritePosterOpenParams(source);
        }

        @Override
        public WritePosterOpenParams[] newArray(int size) {
            return new WritePosterOpenParams[size];
        }
    };
}
