/*
 * Holds the five strings of a share snapshot (title, description, portrait URL, image URL and
 * code), filled through setters and passed between Android components as a Parcelable. Unlike the
 * JSON models here, its fields carry no JsonFieldName annotations.
 */
package com.selsavex.zixun.model.share;

import android.os.Parcel;
import android.os.Parcelable;

public class SnapshotEntity implements Parcelable {

    private String title;
    private String description;
    private String portraitUrl;
    private String imgUrl;
    private String code;

    public SnapshotEntity() {
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five strings in a fixed order: title, description, portrait URL, image URL, code.
     * A new field must be written here and read at the same position in the Parcel constructor, or
     * every later value shifts into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.portraitUrl);
        dest.writeString(this.imgUrl);
        dest.writeString(this.code);
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them; a field that was null comes
     * back as null.
     */
    public SnapshotEntity(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.portraitUrl = in.readString();
        this.imgUrl = in.readString();
        this.code = in.readString();
    }

    /**
     * Lets a Parcel rebuild SnapshotEntity; newArray returns an array of the given size with every
     * slot null.
     */
    public static final Parcelable.Creator<SnapshotEntity> CREATOR = new Parcelable.Creator<SnapshotEntity>() {
        @Override
        public SnapshotEntity createFromParcel(Parcel source) {
            return new SnapshotEntity(source);
        }

        @Override
        public SnapshotEntity[] newArray(int size) {
            return new SnapshotEntity[size];
        }
    };
}
