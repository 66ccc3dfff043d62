/*
 * Adds one apply count, tagged with the key apply_count, on top of BaseEntity and carries it
 * through Android Parcels with the base data first.
 */
package com.selsavex.zixun.model.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

public class ContestCountEntity extends BaseEntity implements Parcelable {

    @JsonFieldName("apply_count")
    private int applyCount;

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Appended after the base data. The Parcel constructor reads it only after super(in) has
        // consumed the base fields, so moving either side out of step breaks the other.
        dest.writeInt(this.applyCount);
    }

    public ContestCountEntity(Parcel in) {
        super(in);
        this.applyCount = in.readInt();
    }

    public static final Creator<ContestCountEntity> CREATOR = new Creator<ContestCountEntity>() {
        @Override
        public ContestCountEntity createFromParcel(Parcel source) {
            return new ContestCountEntity(source);
        }

        @Override
        public ContestCountEntity[] newArray(int size) {
            return new ContestCountEntity[size];
        }
    };
}
