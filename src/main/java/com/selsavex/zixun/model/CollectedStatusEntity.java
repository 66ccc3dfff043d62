/*
 * Response model that adds a has_collected flag to BaseEntity's status fields. Its parcel holds
 * the base fields first, through super, then the flag as one byte, and the Parcel constructor
 * reads them in the same order.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class CollectedStatusEntity extends BaseEntity {
    public CollectedStatusEntity() {
    }

    @JsonFieldName("has_collected")
    private boolean hasCollected;

    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written as 1 for true and 0 for false, and read back as true for any nonzero byte.
        dest.writeByte(this.hasCollected ? (byte) 1 : (byte) 0);
    }

    public CollectedStatusEntity(Parcel in) {
        // super(in) must run first so that message, statusCode and status are consumed before the
        // flag byte.
        super(in);
        this.hasCollected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CollectedStatusEntity> CREATOR = new Parcelable.Creator<CollectedStatusEntity>() {
        @Override
        public CollectedStatusEntity createFromParcel(Parcel source) {
            return new CollectedStatusEntity(source);
        }

        @Override
        public CollectedStatusEntity[] newArray(int size) {
            return new CollectedStatusEntity[size];
        }
    };
}
