/*
 * Carries a received status as an int and writes it after the BaseEntity fields when sent through
 * a Parcel, reading it back in the same order.
 */
package com.selsavex.zixun.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

public class BaseRedPacketEntity extends BaseEntity {

    @JsonFieldName("red_packet_status")
    private int hasReceived;

    public BaseRedPacketEntity() { }

    public int getHasReceived() {
        return hasReceived;
    }

    /**
     * Only the value 1 counts as received; 0, 2 or any other value gives false.
     */
    public boolean hasReceived() {
        return hasReceived == 1;
    }

    public void setHasReceived(int hasReceived) {
        this.hasReceived = hasReceived;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int is written after the base fields, matching the Parcel constructor, which calls
        // super(in) before reading the int.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.hasReceived);
    }

    public BaseRedPacketEntity(Parcel in) {
        super(in);
        hasReceived = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BaseRedPacketEntity> CREATOR = new Parcelable.Creator<BaseRedPacketEntity>() {
        @Override
        public BaseRedPacketEntity createFromParcel(Parcel source) {
            return new BaseRedPacketEntity(source);
        }

        @Override
        public BaseRedPacketEntity[] newArray(int size) {
            return new BaseRedPacketEntity[size];
        }
    };
}
