/*
 * Adds a single int gold count to BaseEntity's state; in a parcel the superclass part comes first
 * and gold follows it.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GoldEntity extends BaseEntity {

    private int gold;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public GoldEntity() {
    }

    public GoldEntity(Parcel in) {
        super(in);
        // Read after super(in) has consumed BaseEntity's part, matching the write order below.
        gold = in.readInt();
    }

    public static final Parcelable.Creator<GoldEntity> CREATOR = new Parcelable.Creator<GoldEntity>() {
        @Override
        public GoldEntity createFromParcel(Parcel in) {
            return new GoldEntity(in);
        }

        @Override
        public GoldEntity[] newArray(int size) {
            return new GoldEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, so gold is the last value in the parcel.
        super.writeToParcel(dest, flags);
        dest.writeInt(gold);
    }
}
