/*
 * Describes one reward: its icon URL, name, count, tip text, a limit flag stored as an int, a
 * maximum count, the count read from the "get_count" key, and limit tip text. Fields are filled
 * from JSON through JsonFieldName or through setters. They cross component boundaries as a Parcel
 * whose write and read orders match field for field.
 */
package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class RewardBean implements Parcelable {
    @JsonFieldName("reward_icon_url")
    private String iconUrl;
    @JsonFieldName("reward_name")
    private String rewardName;
    @JsonFieldName("reward_count")
    private int rewardCount;
    @JsonFieldName("reward_tip")
    private String rewardTip;
    /**
     * isLimit is an int flag rather than a boolean; nothing in this class gives meaning to its
     * values, so any comparison is left to the caller.
     */
    @JsonFieldName("is_limit")
    private int isLimit;
    @JsonFieldName("max_count")
    private int maxCount;
    /**
     * The Java name gainCount differs from its JSON key "get_count"; only this annotation links
     * the two.
     */
    @JsonFieldName("get_count")
    private int gainCount;
    @JsonFieldName("limit_tips")
    private String limitTips;

    /**
     * Leaves ints at 0 and strings null until setters or the JSON mapping assign them.
     */
    public RewardBean() {
    }

    public int getGainCount() {
        return gainCount;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public String getLimitTips() {
        return limitTips;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getRewardTip() {
        return rewardTip;
    }

    public void setGainCount(int gainCount) {
        this.gainCount = gainCount;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public void setLimitTips(String limitTips) {
        this.limitTips = limitTips;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardTip(String rewardTip) {
        this.rewardTip = rewardTip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints interleave here. The Parcel constructor must read the same eight values
        // in the same order, or every later read shifts, for example readInt consuming bytes
        // written by writeString.
        dest.writeString(this.iconUrl);
        dest.writeString(this.rewardName);
        dest.writeInt(this.rewardCount);
        dest.writeString(this.rewardTip);
        dest.writeInt(this.isLimit);
        dest.writeInt(this.maxCount);
        dest.writeInt(this.gainCount);
        dest.writeString(this.limitTips);
    }

    public RewardBean(Parcel in) {
        this.iconUrl = in.readString();
        this.rewardName = in.readString();
        this.rewardCount = in.readInt();
        this.rewardTip = in.readString();
        this.isLimit = in.readInt();
        this.maxCount = in.readInt();
        this.gainCount = in.readInt();
        this.limitTips = in.readString();
    }

    public static final Creator<RewardBean> CREATOR = new Creator<RewardBean>() {
        @Override
        public RewardBean createFromParcel(Parcel source) {
            return new RewardBean(source);
        }

        @Override
        public RewardBean[] newArray(int size) {
            return new RewardBean[size];
        }
    };
}
