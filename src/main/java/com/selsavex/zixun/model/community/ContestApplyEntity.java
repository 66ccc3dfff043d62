/*
 * Adds a single int result on top of BaseEntity and parcels it after whatever BaseEntity writes,
 * so the Parcel constructor must read the base part first and the result last.
 */
package com.selsavex.zixun.model.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.BaseEntity;

public class ContestApplyEntity extends BaseEntity implements Parcelable {

    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.result);
    }

    /**
     * This is the class's only constructor, so instances come from CREATOR or from code that
     * already holds a Parcel.
     */
    public ContestApplyEntity(Parcel in) {
        super(in);
        this.result = in.readInt();
    }

    public static final Creator<ContestApplyEntity> CREATOR = new Creator<ContestApplyEntity>() {
        @Override
        public ContestApplyEntity createFromParcel(Parcel source) {
            return new ContestApplyEntity(source);
        }

        @Override
        public ContestApplyEntity[] newArray(int size) {
            return new ContestApplyEntity[size];
        }
    };
}
