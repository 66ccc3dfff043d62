/*
 * Describes a daily sign-in panel as read from JSON: a total count, a sign status, coins for
 * signing, days signed, a list of rule lines and a list of SignInBean log entries. It implements
 * Parcelable on its own and writes its four ints and then its two lists, in declaration order.
 */
package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class DailySignInEntity implements Parcelable {

    @JsonFieldName(value = "total_count")
    private int totalCount;
    @JsonFieldName(value = "sign_status")
    private int signStatus;
    @JsonFieldName(value = "sign_coin")
    private int signCoin;
    @JsonFieldName(value = "sign_days")
    private int signDays;
    @JsonFieldName(value = "daily_logs_rule")
    private List<String> dailyLogsRule;
    /**
     * The only field in this class without a JsonFieldName annotation.
     */
    private List<SignInBean> logs;

    public List<String> getDailyLogsRule() {
        return dailyLogsRule;
    }

    public List<SignInBean> getLogs() {
        return logs;
    }

    public int getSignCoin() {
        return signCoin;
    }

    public int getSignDays() {
        return signDays;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setDailyLogsRule(List<String> dailyLogsRule) {
        this.dailyLogsRule = dailyLogsRule;
    }

    public void setLogs(List<SignInBean> logs) {
        this.logs = logs;
    }

    public void setSignCoin(int signCoin) {
        this.signCoin = signCoin;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


    public DailySignInEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is totalCount, signStatus, signCoin, signDays, the rule strings, then the logs; the
     * four ints look alike in the Parcel, so swapping two writes would swap their values on read
     * without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalCount);
        dest.writeInt(this.signStatus);
        dest.writeInt(this.signCoin);
        dest.writeInt(this.signDays);
        dest.writeStringList(this.dailyLogsRule);
        dest.writeTypedList(this.logs);
    }

    /**
     * Reads back in write order; createStringArrayList and createTypedArrayList return null where
     * null was written, so a missing list stays null after a round trip instead of becoming empty,
     * and each log entry is built by SignInBean.CREATOR.
     */
    public DailySignInEntity(Parcel in) {
        this.totalCount = in.readInt();
        this.signStatus = in.readInt();
        this.signCoin = in.readInt();
        this.signDays = in.readInt();
        this.dailyLogsRule = in.createStringArrayList();
        this.logs = in.createTypedArrayList(SignInBean.CREATOR);
    }

    public static final Parcelable.Creator<DailySignInEntity> CREATOR = new Parcelable.Creator<DailySignInEntity>() {
        @Override
        public DailySignInEntity createFromParcel(Parcel source) {
            return new DailySignInEntity(source);
        }

        @Override
        public DailySignInEntity[] newArray(int size) {
            return new DailySignInEntity[size];
        }
    };
}
