/*
 * Carries a single bank name under the key bank_name and parcels it as one string. writeToParcel
 * and the Parcel constructor each handle only that string, so any new field has to be added to
 * both at the same position.
 */
package com.selsavex.zixun.model.bank;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class BankSearchEntity implements Parcelable {
    @JsonFieldName(value = "bank_name")
    private String mBankName;

    public BankSearchEntity() {
    }

    public String getBankName() {
        return mBankName;
    }

    public void setBankName(String bankName) {
        this.mBankName = bankName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mBankName);
    }

    public BankSearchEntity(Parcel in) {
        this.mBankName = in.readString();
    }

    /**
     * BankSearchSvrEntity uses this CREATOR, through readParcelable, to rebuild its nested search
     * result.
     */
    public static final Parcelable.Creator<BankSearchEntity> CREATOR = new Parcelable.Creator<BankSearchEntity>() {
        @Override
        public BankSearchEntity createFromParcel(Parcel source) {
            return new BankSearchEntity(source);
        }

        @Override
        public BankSearchEntity[] newArray(int size) {
            return new BankSearchEntity[size];
        }
    };
}
