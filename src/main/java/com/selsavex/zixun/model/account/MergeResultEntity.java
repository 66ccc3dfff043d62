/*
 * Holds an integer sign-out status on top of BaseEntity's data and turns it into a yes-or-no
 * answer on whether to log in again. It parcels the base fields first and the status after them,
 * and the Parcel constructor reads them in that same order.
 */
package com.selsavex.zixun.model.account;

import android.os.Parcel;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

public class MergeResultEntity extends BaseEntity {
    @JsonFieldName("sign_out_status")
    private int signOutStatus;
    private static final int NEED_SIGN_STATUS_CODE = 1;

    public int getSignOutStatus() {
        return signOutStatus;
    }

    /**
     * Only the exact value 1 gives true; the default 0 and any other code, such as 2, give false.
     */
    public boolean needReLogin() {
        return signOutStatus == NEED_SIGN_STATUS_CODE;
    }

    public void setSignOutStatus(int signOutStatus) {
        this.signOutStatus = signOutStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.signOutStatus);
    }

    public MergeResultEntity() {
    }

    public MergeResultEntity(Parcel in) {
        super(in);
        // Read after super(in) to match writeToParcel, which writes the base fields first.
        this.signOutStatus = in.readInt();
    }

    public static final Creator<MergeResultEntity> CREATOR = new Creator<MergeResultEntity>() {
        @Override
        public MergeResultEntity createFromParcel(Parcel source) {
            return new MergeResultEntity(source);
        }

        @Override
        public MergeResultEntity[] newArray(int size) {
            return new MergeResultEntity[size];
        }
    };
}
