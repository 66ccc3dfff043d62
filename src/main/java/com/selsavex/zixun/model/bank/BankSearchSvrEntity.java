/*
 * Wraps one BankSearchEntity under the key result, added to the fields that BaseEntity carries.
 * When parcelled, the BaseEntity part is written first and the nested search entity second. The
 * constructor calls super(in) before readParcelable, so its reads line up with the writes.
 */
package com.selsavex.zixun.model.bank;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

public class BankSearchSvrEntity extends BaseEntity {
    @JsonFieldName(value = "result")
    private BankSearchEntity mBankSearchEntity;

    public BankSearchSvrEntity() {
    }

    public BankSearchEntity getBankSearchEntity() {
        return mBankSearchEntity;
    }

    public void setBankSearchEntity(BankSearchEntity bankSearchEntity) {
        this.mBankSearchEntity = bankSearchEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null search entity is written as null, and the constructor reads it back as null.
        dest.writeParcelable(this.mBankSearchEntity, flags);
    }

    public BankSearchSvrEntity(Parcel in) {
        super(in);
        // The class loader of BankSearchEntity lets readParcelable resolve that class's CREATOR.
        this.mBankSearchEntity = in.readParcelable(BankSearchEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<BankSearchSvrEntity> CREATOR = new Parcelable.Creator<BankSearchSvrEntity>() {
        @Override
        public BankSearchSvrEntity createFromParcel(Parcel source) {
            return new BankSearchSvrEntity(source);
        }

        @Override
        public BankSearchSvrEntity[] newArray(int size) {
            return new BankSearchSvrEntity[size];
        }
    };
}
