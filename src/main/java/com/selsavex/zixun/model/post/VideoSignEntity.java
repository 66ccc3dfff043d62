/*
 * Carries a sign string and a secretId string on top of BaseEntity and passes them through a
 * Parcel after the superclass part.
 */
package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.BaseEntity;

/**
 * <p>视频内容相关</p>
 *
 */
public class VideoSignEntity extends BaseEntity implements Parcelable {

    /**
     * Both fields are public, so code can read or change them without the getters and setters.
     */
    public String sign;
    public String secretId;

    public String getSecretId() {
        return secretId;
    }

    public String getSign() {
        return sign;
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        return "VideoSignEntity{" +
                "sign='" + sign + '\'' +
                ", secretId='" + secretId + '\'' +
                '}';
    }

    public VideoSignEntity() {
    }

    /**
     * The superclass writes first, and the constructor calls super(in) first; sign and then
     * secretId follow in the same order on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.sign);
        dest.writeString(this.secretId);
    }

    public VideoSignEntity(Parcel in) {
        super(in);
        this.sign = in.readString();
        this.secretId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<VideoSignEntity> CREATOR = new Creator<VideoSignEntity>() {
        @Override
        public VideoSignEntity createFromParcel(Parcel source) {
            return new VideoSignEntity(source);
        }

        @Override
        public VideoSignEntity[] newArray(int size) {
            return new VideoSignEntity[size];
        }
    };
}
