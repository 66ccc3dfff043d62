/*
 * Common response fields: a message, a numeric status code and a status text, with isSuccess
 * deciding success from either of the last two. ArticleDetailEntity and CollectedStatusEntity
 * extend its Parcel format by calling super.writeToParcel and super(in) first, so these three
 * fields head their streams.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selsavex.zixun.JsonFieldName;

public class BaseEntity implements Parcelable {
    private static final int SUCCESS_STATUS_CODE = 200;
    private static final int API_WITHIN = 500;

    @JsonFieldName("msg")
    private String message;
    @JsonFieldName("status_code")
    private int statusCode;
    @JsonFieldName("status")
    private String status;
    public static final String SUCCESS = "success";

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * True when statusCode is 200 or when status equals "success" by TextUtils.equals, which
     * accepts null. So statusCode 0 with status "success" counts as success, while 500 with a null
     * status does not.
     */
    public boolean isSuccess() {
        return  SUCCESS_STATUS_CODE == statusCode|| TextUtils.equals(status, SUCCESS);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is message, statusCode, status; the Parcel constructor reads in the same
        // order, and subclasses append their own fields after it.
        dest.writeString(this.message);
        dest.writeInt(this.statusCode);
        dest.writeString(this.status);
    }


    /**
     * Builds a plain BaseEntity; each subclass declares its own CREATOR so that its own type is
     * rebuilt.
     */
    public static final Parcelable.Creator<BaseEntity> CREATOR = new Parcelable.Creator<BaseEntity>() {
        @Override
        public BaseEntity createFromParcel(Parcel source) {
            return new BaseEntity(source);
        }

        @Override
        public BaseEntity[] newArray(int size) {
            return new BaseEntity[size];
        }
    };

    public BaseEntity() {
    }

    public BaseEntity(Parcel in) {
        this.message = in.readString();
        this.statusCode = in.readInt();
        this.status = in.readString();
    }
}
