/*
 * One company attached to a reservation: name, tag, measure, sign and agree times, and int flags
 * for measuring, signing and praise. The boolean helpers turn each int flag into a state by
 * testing for a value above zero. isWaitMeasure combines the measure flag with the agree time.
 * Parcel writes and reads follow one fixed order across the eight fields.
 */
package com.selsavex.zixun.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selsavex.zixun.JsonFieldName;

public class ReservationCompanyEntity implements Parcelable {
    @JsonFieldName("shop_name")
    private String mName;

    @JsonFieldName("is_liangfang")
    private int mIsMeasure;

    @JsonFieldName("liangfang_time")
    private String mMeasureTime;

    @JsonFieldName("sign_time")
    private String mSignTime;

    @JsonFieldName("is_sign")
    private int mIsSign;

    @JsonFieldName("tag")
    private String mTag;

    @JsonFieldName("koubei")
    private int mLike;

    @JsonFieldName("agree_time")
    private String mAgreeTime;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public int getIsMeasure() {
        return mIsMeasure;
    }

    /**
     * Any value above zero means measured; 0 or a negative value means not measured.
     */
    public boolean isMeasureHouse() {
        return getIsMeasure() > 0;
    }

    public void setIsMeasure(int isMeasure) {
        this.mIsMeasure = isMeasure;
    }

    public String getMeasureTime() {
        return mMeasureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.mMeasureTime = measureTime;
    }

    public String getSignTime() {
        return mSignTime;
    }

    public void setSignTime(String signTime) {
        this.mSignTime = signTime;
    }

    public int getIsSign() {
        return mIsSign;
    }

    /**
     * True for any sign flag above zero, so 1 and 2 both count as signed.
     */
    public boolean isSign() {
        return getIsSign() > 0;
    }

    public void setIsSign(int isSign) {
        this.mIsSign = isSign;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    public int getLike() {
        return mLike;
    }

    public void setLike(int like) {
        this.mLike = like;
    }

    /**
     * Same rule as the other flags: any value above zero gives true.
     */
    public boolean isLike() {
        return getLike() > 0;
    }

    public String getAgreeTime() {
        return mAgreeTime;
    }

    public void setAgreeTime(String agreeTime) {
        this.mAgreeTime = agreeTime;
    }

    /**
     * Gives the same result as isSign, testing the sign flag for a value above zero.
     */
    public boolean isEndContract() {
        return getIsSign() > 0;
    }

    /**
     * True when the house is not yet measured but an agree time is set: flag 0 with a non-empty
     * agree time gives true, while flag 1, or a null or empty agree time, gives false.
     */
    public boolean isWaitMeasure() {
        return !isMeasureHouse() && !TextUtils.isEmpty(getAgreeTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mName);
        dest.writeInt(this.mIsMeasure);
        dest.writeString(this.mMeasureTime);
        dest.writeString(this.mSignTime);
        dest.writeInt(this.mIsSign);
        dest.writeString(this.mTag);
        dest.writeInt(this.mLike);
        dest.writeString(this.mAgreeTime);
    }

    public ReservationCompanyEntity() {
    }

    /**
     * Mirrors writeToParcel exactly; reading an int where a string was written would shift every
     * later field.
     */
    public ReservationCompanyEntity(Parcel in) {
        this.mName = in.readString();
        this.mIsMeasure = in.readInt();
        this.mMeasureTime = in.readString();
        this.mSignTime = in.readString();
        this.mIsSign = in.readInt();
        this.mTag = in.readString();
        this.mLike = in.readInt();
        this.mAgreeTime = in.readString();
    }

    public static final Parcelable.Creator<ReservationCompanyEntity> CREATOR = new Parcelable.Creator<ReservationCompanyEntity>() {
        @Override
        public ReservationCompanyEntity createFromParcel(Parcel source) {
            return new ReservationCompanyEntity(source);
        }

        @Override
        public ReservationCompanyEntity[] newArray(int size) {
            return new ReservationCompanyEntity[size];
        }
    };
}
