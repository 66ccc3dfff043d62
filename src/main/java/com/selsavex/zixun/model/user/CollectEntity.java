/*
 * Holds a name and a URL as public string fields and copies both through a Parcel in the same
 * order.
 */
package com.selsavex.zixun.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * Keep tells the shrinker to retain this class, whose fields are public and are read directly.
 */
@Keep
public class CollectEntity implements Parcelable {
    public String collects_name;
    public String url;

    public CollectEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.collects_name);
        dest.writeString(this.url);
    }

    /**
     * Reads collects_name then url, the order writeToParcel writes them; a null string written
     * comes back as null.
     */
    public CollectEntity(Parcel in) {
        this.collects_name = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<CollectEntity> CREATOR = new Parcelable.Creator<CollectEntity>() {
        @Override
        public CollectEntity createFromParcel(Parcel source) {
            return new CollectEntity(source);
        }

        @Override
        public CollectEntity[] newArray(int size) {
            return new CollectEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
