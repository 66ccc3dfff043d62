/*
 * Pairs the BaseEntity fields with one nested CoinEntity and parcels both together.
 */
package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.BaseEntity;

public class CoinResult extends BaseEntity{

    private CoinEntity result;

    public CoinEntity getResult() {
        return result;
    }

    public void setResult(CoinEntity result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the parent fields, then the CoinEntity through writeParcelable, which stores its
     * class name ahead of its fields; a null result is written as a null marker and read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public CoinResult() {
    }

    /**
     * readParcelable needs the CoinEntity class loader to find the creator for the class named in
     * the Parcel; the cast holds because writeToParcel stores only a CoinEntity at this position.
     */
    public CoinResult(Parcel in) {
        super(in);
        this.result = (CoinEntity) in.readParcelable(CoinEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<CoinResult> CREATOR = new Parcelable.Creator<CoinResult>() {
        @Override
        public CoinResult createFromParcel(Parcel source) {
            return new CoinResult(source);
        }

        @Override
        public CoinResult[] newArray(int size) {
            return new CoinResult[size];
        }
    };
}
