/*
 * Wraps a CoinAboutLevelEntity found under the JSON key result alongside the base entity fields,
 * and can travel through a Parcel. The nested entity is written after the base fields and read
 * back after them in the same order.
 */
package com.selsavex.zixun.model.coin;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

public class CoinAboutLevelSvrEntity extends BaseEntity {

    public static final Parcelable.Creator<CoinAboutLevelSvrEntity> CREATOR = new Parcelable.Creator<CoinAboutLevelSvrEntity>() {
        @Override
        public CoinAboutLevelSvrEntity createFromParcel(Parcel source) {
            return new CoinAboutLevelSvrEntity(source);
        }

        @Override
        public CoinAboutLevelSvrEntity[] newArray(int size) {
            return new CoinAboutLevelSvrEntity[size];
        }
    };

    @JsonFieldName("result")
    private CoinAboutLevelEntity mCoinAboutLevelEntity;

    public CoinAboutLevelSvrEntity() {
    }

    public CoinAboutLevelEntity getCoinAboutLevelEntity() {
        return mCoinAboutLevelEntity;
    }

    public void setCoinAboutLevelEntity(CoinAboutLevelEntity coinAboutLevelEntity) {
        mCoinAboutLevelEntity = coinAboutLevelEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the nested object's class name before its data, and a null field
        // is written as a null marker.
        dest.writeParcelable(this.mCoinAboutLevelEntity, flags);
    }

    public CoinAboutLevelSvrEntity(Parcel in) {
        super(in);
        // The class loader lets readParcelable find CoinAboutLevelEntity by the recorded name; a
        // null marker yields null here.
        this.mCoinAboutLevelEntity = in.readParcelable(CoinAboutLevelEntity.class.getClassLoader());
    }

}
