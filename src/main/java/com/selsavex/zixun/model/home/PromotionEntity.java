/*
 * Carries a promotion URL and a time string on top of BaseEntity, and can be passed through a
 * Parcel. writeToParcel lets the base class write first and then appends the two strings. The
 * Parcel constructor reads them back in the same order after super(in).
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

public class PromotionEntity extends BaseEntity implements Parcelable {

    @JsonFieldName("obtain_promotion_url")
    private String promotionUrl;
    @JsonFieldName("current_time")
    private String currentTime;

    public PromotionEntity() {
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.promotionUrl);
        dest.writeString(this.currentTime);
    }

    public PromotionEntity(Parcel in) {
        // super(in) must run first so the read position sits just past the base fields before
        // promotionUrl is read.
        super(in);
        this.promotionUrl = in.readString();
        this.currentTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PromotionEntity> CREATOR = new Creator<PromotionEntity>() {
        @Override
        public PromotionEntity createFromParcel(Parcel in) {
            return new PromotionEntity(in);
        }

        @Override
        public PromotionEntity[] newArray(int size) {
            return new PromotionEntity[size];
        }
    };
}
