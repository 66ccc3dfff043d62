/*
 * Parcelable model of one icon entry: id, title, icon URL and target page, all strings, with
 * icon_url and target_page as their JSON keys. writeToParcel and the Parcel constructor handle the
 * four strings in the same order, and CircleIconListEntity rebuilds lists of this type through
 * CREATOR.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class CircleIconEntity implements Parcelable {
    public CircleIconEntity() {
    }

    private String id;
    private String title;
    @JsonFieldName("icon_url")
    private String iconUrl;
    @JsonFieldName("target_page")
    private String targetPage;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getTargetPage() {
        return targetPage;
    }

    public String getTitle() {
        return title;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTargetPage(String targetPage) {
        this.targetPage = targetPage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, title, iconUrl, targetPage must match the constructor; since all four are
        // strings, swapping two would silently exchange their values.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.iconUrl);
        dest.writeString(this.targetPage);
    }

    public CircleIconEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.iconUrl = in.readString();
        this.targetPage = in.readString();
    }

    public static final Parcelable.Creator<CircleIconEntity> CREATOR = new Parcelable.Creator<CircleIconEntity>() {
        @Override
        public CircleIconEntity createFromParcel(Parcel source) {
            return new CircleIconEntity(source);
        }

        @Override
        public CircleIconEntity[] newArray(int size) {
            return new CircleIconEntity[size];
        }
    };
}
