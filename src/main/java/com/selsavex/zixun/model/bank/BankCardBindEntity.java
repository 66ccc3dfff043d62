/*
 * Holds the details of a bound bank card: the full card number, its display form, the bank's name
 * and its logo, each kept as a string. The JsonFieldName annotations give each field a key name,
 * such as bank_id for the card number. The Parcelable methods let the object travel inside a
 * Parcel. A Parcel carries no field names, so writeToParcel and the Parcel constructor must handle
 * the four strings in the same order.
 */
package com.selsavex.zixun.model.bank;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class BankCardBindEntity implements Parcelable {
    @JsonFieldName(value = "bank_id")
    private String mBankCardNumber;

    @JsonFieldName(value = "format_bank_id")
    private String mBankCardShowNumber;

    @JsonFieldName(value = "bank_name")
    private String mBankName;

    @JsonFieldName(value = "bank_logo")
    private String mBankLogo;

    public BankCardBindEntity() {
    }

    public String getBankCardNumber() {
        return mBankCardNumber;
    }

    public String getBankCardShowNumber() {
        return mBankCardShowNumber;
    }

    public String getBankLogo() {
        return mBankLogo;
    }

    public String getBankName() {
        return mBankName;
    }

    public void setBankCardNumber(String bankCardNumber) {
        mBankCardNumber = bankCardNumber;
    }

    public void setBankCardShowNumber(String bankCardShowNumber) {
        mBankCardShowNumber = bankCardShowNumber;
    }

    public void setBankLogo(String bankLogo) {
        mBankLogo = bankLogo;
    }

    public void setBankName(String bankName) {
        mBankName = bankName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes card number, display number, name, then logo; the Parcel constructor reads them
        // back in this same order, so reordering only one side would swap field values.
        dest.writeString(this.mBankCardNumber);
        dest.writeString(this.mBankCardShowNumber);
        dest.writeString(this.mBankName);
        dest.writeString(this.mBankLogo);
    }

    /**
     * Called by CREATOR to rebuild an object; each read must line up with the matching write in
     * writeToParcel, and a string written as null reads back as null.
     */
    public BankCardBindEntity(Parcel in) {
        this.mBankCardNumber = in.readString();
        this.mBankCardShowNumber = in.readString();
        this.mBankName = in.readString();
        this.mBankLogo = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to unmarshal the type, for example when
     * BankCardBindSvrEntity calls readParcelable.
     */
    public static final Parcelable.Creator<BankCardBindEntity> CREATOR = new Parcelable.Creator<BankCardBindEntity>() {
        @Override
        public BankCardBindEntity createFromParcel(Parcel source) {
            return new BankCardBindEntity(source);
        }

        @Override
        public BankCardBindEntity[] newArray(int size) {
            return new BankCardBindEntity[size];
        }
    };
}
