/*
 * Represents one account with a mobile number, a nickname, a user ID, a bind type, three counters
 * and a float cash amount, and copies it through an Android Parcel. The JsonFieldName annotations
 * pair most fields with snake_case keys such as user_id, while mobile has none. writeToParcel
 * writes the eight fields in declaration order, and the Parcel constructor reads them back in that
 * same order. CREATOR is how instances are rebuilt, including the elements of MergeAccountEntity's
 * account list.
 */
package com.selsavex.zixun.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class AccountEntity implements Parcelable {
    private String mobile;//用户手机号
    @JsonFieldName("nick_name")
    private String nickName;//用户昵称
    @JsonFieldName("user_id")
    private int userId;
    @JsonFieldName("bind_type")
    private int bindType;
    @JsonFieldName("fans_count")
    private int fansCount;
    @JsonFieldName("note_count")
    private int noteCount;
    @JsonFieldName("coin_count")
    private int coinCount;
    /**
     * Held as a float, so an amount like 0.1 is stored approximately; writeFloat and readFloat
     * keep that same precision across the Parcel.
     */
    @JsonFieldName("free_cash")
    private float freeCash;

    public int getBindType() {
        return bindType;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public float getFreeCash() {
        return freeCash;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public int getUserId() {
        return userId;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFreeCash(float freeCash) {
        this.freeCash = freeCash;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two strings come first, then six numbers; a null mobile or nickname survives the round
        // trip as null.
        dest.writeString(this.mobile);
        dest.writeString(this.nickName);
        dest.writeInt(this.userId);
        dest.writeInt(this.bindType);
        dest.writeInt(this.fansCount);
        dest.writeInt(this.noteCount);
        dest.writeInt(this.coinCount);
        dest.writeFloat(this.freeCash);
    }

    /**
     * Leaves every int and freeCash at 0 and both strings null until the setters run.
     */
    public AccountEntity() {
    }

    /**
     * Reads strictly in the order writeToParcel wrote, because ints carry no field tag: swapping
     * two readInt calls would quietly exchange values, so fansCount 5 and noteCount 9 would come
     * back reversed.
     */
    public AccountEntity(Parcel in) {
        this.mobile = in.readString();
        this.nickName = in.readString();
        this.userId = in.readInt();
        this.bindType = in.readInt();
        this.fansCount = in.readInt();
        this.noteCount = in.readInt();
        this.coinCount = in.readInt();
        this.freeCash = in.readFloat();
    }

    public static final Creator<AccountEntity> CREATOR = new Creator<AccountEntity>() {
        @Override
        public AccountEntity createFromParcel(Parcel source) {
            return new AccountEntity(source);
        }

        @Override
        public AccountEntity[] newArray(int size) {
            return new AccountEntity[size];
        }
    };
}
