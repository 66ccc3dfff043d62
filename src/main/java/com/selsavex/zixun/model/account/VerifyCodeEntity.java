/*
 * Carries a captcha ID and a captcha string, wrapped in the nested CaptchaResult type, on top of
 * BaseEntity's data, and moves both through an Android Parcel. The outer writeToParcel writes
 * BaseEntity's fields and then the nested object. The Parcel constructor mirrors that by calling
 * super(in) and then readParcelable. CaptchaResult is a Parcelable of its own with its own
 * CREATOR, so it can also be passed on separately.
 */
package com.selsavex.zixun.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

public class VerifyCodeEntity extends BaseEntity {
    /**
     * Static nested, so it can be created without an outer instance, as Parcelable rebuilding
     * requires; it parcels captchaId and then captcha and reads them back in that order.
     */
    public static class CaptchaResult implements Parcelable {
        @JsonFieldName("captcha_id")
        private String captchaId;
        @JsonFieldName("captcha")
        private String captcha;

        public String getCaptcha() {
            return captcha;
        }

        public String getCaptchaId() {
            return captchaId;
        }

        public void setCaptcha(String captcha) {
            this.captcha = captcha;
        }

        public void setCaptchaId(String captchaId) {
            this.captchaId = captchaId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.captchaId);
            dest.writeString(this.captcha);
        }

        public CaptchaResult() {
        }

        public CaptchaResult(Parcel in) {
            this.captchaId = in.readString();
            this.captcha = in.readString();
        }

        public static final Creator<CaptchaResult> CREATOR = new Creator<CaptchaResult>() {
            @Override
            public CaptchaResult createFromParcel(Parcel source) {
                return new CaptchaResult(source);
            }

            @Override
            public CaptchaResult[] newArray(int size) {
                return new CaptchaResult[size];
            }
        };
    }

    @JsonFieldName("captcha_result")
    private CaptchaResult captchaResult;

    public CaptchaResult getCaptchaResult() {
        return captchaResult;
    }

    public void setCaptchaResult(CaptchaResult captchaResult) {
        this.captchaResult = captchaResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the class name before the fields so the reader can pick
        // CaptchaResult's CREATOR; a null captchaResult is written as null and read back as null.
        dest.writeParcelable(this.captchaResult, flags);
    }

    public VerifyCodeEntity() {
    }

    public VerifyCodeEntity(Parcel in) {
        super(in);
        // CaptchaResult's class loader resolves the stored class name; a loader that cannot see
        // the app's classes would make this lookup fail.
        this.captchaResult = in.readParcelable(CaptchaResult.class.getClassLoader());
    }

    public static final Creator<VerifyCodeEntity> CREATOR = new Creator<VerifyCodeEntity>() {
        @Override
        public VerifyCodeEntity createFromParcel(Parcel source) {
            return new VerifyCodeEntity(source);
        }

        @Override
        public VerifyCodeEntity[] newArray(int size) {
            return new VerifyCodeEntity[size];
        }
    };
}
