/*
 * Adds a lottery link to the fields of BaseEntity and carries both through a Parcel.
 */
package com.selsavex.zixun.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

public class ReservationResult extends BaseEntity {

    @JsonFieldName("lottery_link")
    private String lotteryLink;

    public String getLotteryLink() {
        return lotteryLink;
    }

    public void setLotteryLink(String lotteryLink) {
        this.lotteryLink = lotteryLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the BaseEntity fields first, then the link; the Parcel constructor must read in this
     * same order, because a Parcel holds values by position only.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.lotteryLink);
    }

    public ReservationResult() {
    }

    /**
     * Reads the parent's fields through super(in) before the link, mirroring writeToParcel; a link
     * written as null reads back as null.
     */
    public ReservationResult(Parcel in) {
        super(in);
        this.lotteryLink = in.readString();
    }

    public static final Parcelable.Creator<ReservationResult> CREATOR = new Parcelable.Creator<ReservationResult>() {
        @Override
        public ReservationResult createFromParcel(Parcel source) {
            return new ReservationResult(source);
        }

        @Override
        public ReservationResult[] newArray(int size) {
            return new ReservationResult[size];
        }
    };
}
