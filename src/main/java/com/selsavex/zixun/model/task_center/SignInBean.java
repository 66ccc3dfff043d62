/*
 * Holds one sign-in entry: a coin value, a date string, an is-current-day flag and a status, with
 * the last two stored as ints. Only coinValue and isCurrentDay carry JsonFieldName keys; date and
 * status have none.
 */
package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class SignInBean implements Parcelable {
    @JsonFieldName("coin_value")
    private int coinValue;
    private String date;
    @JsonFieldName("is_current_day")
    private int isCurrentDay;
    private int status;

    public SignInBean() {
    }

    public int getCoinValue() {
        return coinValue;
    }

    public String getDate() {
        return date;
    }

    public int getIsCurrentDay() {
        return isCurrentDay;
    }

    public int getStatus() {
        return status;
    }

    public void setCoinValue(int coinValue) {
        this.coinValue = coinValue;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIsCurrentDay(int isCurrentDay) {
        this.isCurrentDay = isCurrentDay;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is date, isCurrentDay, status, coinValue, which differs from the field
        // declaration order. The Parcel constructor follows this write order, so a new field must
        // be added at the same position in both.
        dest.writeString(this.date);
        dest.writeInt(this.isCurrentDay);
        dest.writeInt(this.status);
        dest.writeInt(this.coinValue);
    }

    public SignInBean(Parcel in) {
        this.date = in.readString();
        this.isCurrentDay = in.readInt();
        this.status = in.readInt();
        this.coinValue = in.readInt();
    }

    public static final Creator<SignInBean> CREATOR = new Creator<SignInBean>() {
        @Override
        public SignInBean createFromParcel(Parcel source) {
            return new SignInBean(source);
        }

        @Override
        public SignInBean[] newArray(int size) {
            return new SignInBean[size];
        }
    };
}
