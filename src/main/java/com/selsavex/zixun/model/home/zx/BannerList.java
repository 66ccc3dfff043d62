/*
 * Holds a list of BannerItem on top of whatever BaseEntity parcels, and appends the list after the
 * base fields.
 */
package com.selsavex.zixun.model.home.zx;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

public class BannerList extends BaseEntity {

    public List<BannerItem> banner;

    public BannerList() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields are written first and the constructor calls super(in) first, so both
        // sides agree on where the banner list starts.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.banner);
    }

    public BannerList(Parcel in) {
        super(in);
        // A banner list that was null when written reads back as null.
        this.banner = in.createTypedArrayList(BannerItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BannerList> CREATOR = new Parcelable.Creator<BannerList>() {
        @Override
        public BannerList createFromParcel(Parcel source) {
            return new BannerList(source);
        }

        @Override
        public BannerList[] newArray(int size) {
            return new BannerList[size];
        }
    };
}
