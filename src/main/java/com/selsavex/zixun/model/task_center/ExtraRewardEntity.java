/*
 * Describes an extra-reward panel read from JSON: a total count, today's score, rule lines and a
 * list of RewardBean entries; it implements Parcelable directly and writes these four values in a
 * fixed order.
 */
package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class ExtraRewardEntity implements Parcelable {
    @JsonFieldName(value = "total_count")
    private int totalCount;
    @JsonFieldName(value = "today_score")
    private int todayScore;
    @JsonFieldName(value = "extra_rule")
    private List<String> extraRule;
    @JsonFieldName(value = "reward_list")
    private List<RewardBean> rewardList;

    public List<String> getExtraRule() {
        return extraRule;
    }

    public List<RewardBean> getRewardList() {
        return rewardList;
    }

    public int getTodayScore() {
        return todayScore;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setExtraRule(List<String> extraRule) {
        this.extraRule = extraRule;
    }

    public void setRewardList(List<RewardBean> rewardList) {
        this.rewardList = rewardList;
    }

    public void setTodayScore(int todayScore) {
        this.todayScore = todayScore;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


    public ExtraRewardEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is totalCount, todayScore, extraRule, rewardList; the two ints sit side by side, so
     * swapping their writes would swap their values on read with no error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalCount);
        dest.writeInt(this.todayScore);
        dest.writeStringList(this.extraRule);
        dest.writeTypedList(this.rewardList);
    }

    /**
     * Reads the same four values in that order; createStringArrayList and createTypedArrayList
     * return null for a list written as null, and RewardBean.CREATOR builds each reward.
     */
    public ExtraRewardEntity(Parcel in) {
        this.totalCount = in.readInt();
        this.todayScore = in.readInt();
        this.extraRule = in.createStringArrayList();
        this.rewardList = in.createTypedArrayList(RewardBean.CREATOR);
    }

    /**
     * Lets a Parcel rebuild the object; newArray returns an array of the requested size with every
     * slot null.
     */
    public static final Parcelable.Creator<ExtraRewardEntity> CREATOR = new Parcelable.Creator<ExtraRewardEntity>() {
        @Override
        public ExtraRewardEntity createFromParcel(Parcel source) {
            return new ExtraRewardEntity(source);
        }

        @Override
        public ExtraRewardEntity[] newArray(int size) {
            return new ExtraRewardEntity[size];
        }
    };
}
