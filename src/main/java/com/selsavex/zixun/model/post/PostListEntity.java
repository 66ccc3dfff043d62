/*
 * Wraps one page of posts on top of whatever BaseListEntity holds: a records list of PostItemBean,
 * a page-level hot-activity list and a coin count. The whole page passes through a Parcel, with
 * writing and reading both starting from the superclass part so the two sides stay aligned.
 */
package com.selsavex.zixun.model.post;

import android.os.Parcel;

import com.selsavex.zixun.BaseListEntity;
import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class PostListEntity extends BaseListEntity {

    @JsonFieldName("hot_activity")
    private List<ActivityBean> hotActivity;
    /**
     * records has no key annotation; each element is rebuilt through PostItemBean.CREATOR, which
     * restores every PostItemBean field.
     */
    private List<PostItemBean> records;
    /**
     * mCoins is mapped from JSON and is written to and read from the parcel after hotActivity.
     */
    @JsonFieldName("coins")
    private int mCoins;


    public PostListEntity() {
    }

    public int getCoins() {
        return mCoins;
    }

    public List<ActivityBean> getHotActivity() {
        return hotActivity;
    }

    public List<PostItemBean> getRecords() {
        return records;
    }

    public void setCoins(int coins) {
        this.mCoins = coins;
    }

    public void setHotActivity(List<ActivityBean> hotActivity) {
        this.hotActivity = hotActivity;
    }

    public void setRecords(List<PostItemBean> records) {
        this.records = records;
    }

    /**
     * The order is records, then hotActivity, then mCoins, matching the constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
        dest.writeTypedList(this.hotActivity);
        dest.writeInt(this.mCoins);
    }

    /**
     * A null list written with writeTypedList reads back as null. mCoins is a plain int, so it is
     * 0 if it was never set.
     */
    public PostListEntity(Parcel in) {
        super(in);
        this.records = in.createTypedArrayList(PostItemBean.CREATOR);
        this.hotActivity = in.createTypedArrayList(ActivityBean.CREATOR);
        this.mCoins = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PostListEntity> CREATOR = new Creator<PostListEntity>() {
        @Override
        public PostListEntity createFromParcel(Parcel source) {
            return new PostListEntity(source);
        }

        @Override
        public PostListEntity[] newArray(int size) {
            return new PostListEntity[size];
        }
    };

}
