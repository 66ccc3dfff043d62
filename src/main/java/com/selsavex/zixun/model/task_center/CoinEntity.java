/*
 * Holds a coin count as a long and can travel in a Parcel; CoinResult wraps one as its result.
 */
package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.BaseEntity;

public class CoinEntity extends BaseEntity{

    /**
     * A long, so counts beyond the int limit of 2,147,483,647 still fit; getCoin and setCoin read
     * and write this field despite the singular name.
     */
    private long coins;

    public long getCoin() {
        return coins;
    }

    public void setCoin(long coin) {
        this.coins = coin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.coins);
    }

    public CoinEntity() {
    }

    public CoinEntity(Parcel in) {
        this.coins = in.readLong();
    }

    public static final Parcelable.Creator<CoinEntity> CREATOR = new Parcelable.Creator<CoinEntity>() {
        @Override
        public CoinEntity createFromParcel(Parcel source) {
            return new CoinEntity(source);
        }

        @Override
        public CoinEntity[] newArray(int size) {
            return new CoinEntity[size];
        }
    };
}
