/*
 * Holds an integer merge status, a random code string and a list of AccountEntity items on top of
 * whatever BaseEntity stores. For parcelling it calls BaseEntity first and then appends these
 * three fields. The Parcel constructor calls super(in) before reading them, so the base part is
 * consumed before the subclass fields.
 */
package com.selsavex.zixun.model.account;

import android.os.Parcel;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

public class MergeAccountEntity extends BaseEntity {
    @JsonFieldName("merge_status")
    private int mergeStatus;
    @JsonFieldName("random_code")
    private String randomCode;
    @JsonFieldName("account_list")
    private List<AccountEntity> accountList;

    public List<AccountEntity> getAccountList() {
        return accountList;
    }

    public int getMergeStatus() {
        return mergeStatus;
    }

    public String getRandomCode() {
        return randomCode;
    }

    public void setAccountList(List<AccountEntity> accountList) {
        this.accountList = accountList;
    }

    public void setMergeStatus(int mergeStatus) {
        this.mergeStatus = mergeStatus;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields must come first, because the Parcel constructor reads them first through
        // super(in).
        super.writeToParcel(dest, flags);
        dest.writeInt(this.mergeStatus);
        dest.writeString(this.randomCode);
        // Each AccountEntity is written by its own writeToParcel; a null list is written as a
        // marker and read back as null.
        dest.writeTypedList(this.accountList);
    }

    public MergeAccountEntity() {
    }

    public MergeAccountEntity(Parcel in) {
        super(in);
        this.mergeStatus = in.readInt();
        this.randomCode = in.readString();
        // Rebuilds each list element through AccountEntity.CREATOR and yields an ArrayList.
        this.accountList = in.createTypedArrayList(AccountEntity.CREATOR);
    }

    public static final Creator<MergeAccountEntity> CREATOR = new Creator<MergeAccountEntity>() {
        @Override
        public MergeAccountEntity createFromParcel(Parcel source) {
            return new MergeAccountEntity(source);
        }

        @Override
        public MergeAccountEntity[] newArray(int size) {
            return new MergeAccountEntity[size];
        }
    };
}
