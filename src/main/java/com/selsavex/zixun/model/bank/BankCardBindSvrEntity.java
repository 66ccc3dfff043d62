/*
 * Wraps one BankCardBindEntity under the key result, on top of whatever BaseEntity carries, and
 * parcels both parts. writeToParcel writes the superclass part first and the nested card second,
 * and the Parcel constructor reads them in that same order through super(in), so the two must stay
 * in step.
 */
package com.selsavex.zixun.model.bank;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

public class BankCardBindSvrEntity extends BaseEntity {
    @JsonFieldName(value = "result")
    private BankCardBindEntity mResult;

    public BankCardBindSvrEntity() {
    }

    public BankCardBindEntity getResult() {
        return mResult;
    }

    public void setResult(BankCardBindEntity result) {
        this.mResult = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the class name before the object, so a null result is stored as
        // null and comes back as null.
        dest.writeParcelable(this.mResult, flags);
    }

    public BankCardBindSvrEntity(Parcel in) {
        super(in);
        // The class loader is passed so that readParcelable can find BankCardBindEntity.CREATOR.
        this.mResult = in.readParcelable(BankCardBindEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<BankCardBindSvrEntity> CREATOR = new Parcelable.Creator<BankCardBindSvrEntity>() {
        @Override
        public BankCardBindSvrEntity createFromParcel(Parcel source) {
            return new BankCardBindSvrEntity(source);
        }

        @Override
        public BankCardBindSvrEntity[] newArray(int size) {
            return new BankCardBindSvrEntity[size];
        }
    };
}
