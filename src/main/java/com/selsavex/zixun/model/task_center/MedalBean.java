/*
 * Describes one medal or honor as read from JSON: a name, an icon string, start and expiration
 * dates kept as strings, a status code and tip text. It is Parcelable and writes these six values
 * in declaration order.
 */
package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class MedalBean implements Parcelable {
    @JsonFieldName(value = "honor_name")
    private String honorName;
    @JsonFieldName(value = "honor_icon")
    private String honorIcon;
    /**
     * Dates stay raw strings; nothing here parses or compares them, so their format is whatever
     * the data holds.
     */
    @JsonFieldName(value = "start_date")
    private String startDate;
    @JsonFieldName(value = "expiration_date")
    private String expirationDate;
    /**
     * The only field without a JsonFieldName annotation; it is still parcelled, as the fifth
     * value.
     */
    private int status;
    @JsonFieldName(value = "honor_tips")
    private String honorTips;

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getHonorIcon() {
        return honorIcon;
    }

    public String getHonorName() {
        return honorName;
    }

    public String getHonorTips() {
        return honorTips;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setHonorIcon(String honorIcon) {
        this.honorIcon = honorIcon;
    }

    public void setHonorName(String honorName) {
        this.honorName = honorName;
    }

    public void setHonorTips(String honorTips) {
        this.honorTips = honorTips;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Five strings and one int, with status fifth, between expirationDate and honorTips; the
     * Parcel constructor reads the same types at the same positions, so a new field must go in at
     * the same place on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.honorName);
        dest.writeString(this.honorIcon);
        dest.writeString(this.startDate);
        dest.writeString(this.expirationDate);
        dest.writeInt(this.status);
        dest.writeString(this.honorTips);
    }

    public MedalBean() {
    }

    /**
     * Mirrors writeToParcel; null strings come back as null, and status comes back as the int that
     * was written, 0 for a bean never given one.
     */
    public MedalBean(Parcel in) {
        this.honorName = in.readString();
        this.honorIcon = in.readString();
        this.startDate = in.readString();
        this.expirationDate = in.readString();
        this.status = in.readInt();
        this.honorTips = in.readString();
    }

    public static final Parcelable.Creator<MedalBean> CREATOR = new Parcelable.Creator<MedalBean>() {
        @Override
        public MedalBean createFromParcel(Parcel source) {
            return new MedalBean(source);
        }

        @Override
        public MedalBean[] newArray(int size) {
            return new MedalBean[size];
        }
    };
}
