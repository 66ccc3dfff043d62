/*
 * An IOException that carries a status code and a message, and is Parcelable so it can be passed
 * between Android components. getMessage returns only the field set through setMessage or read
 * from a Parcel, not the superclass message.
 */
package com.selsavex.core.network.error;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.io.IOException;

public class ApiError extends IOException implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<ApiError> CREATOR = new Parcelable.Creator<ApiError>() {
        public ApiError createFromParcel(Parcel in) {
            return new ApiError(in);
        }

        public ApiError[] newArray(int size) {
            return new ApiError[size];
        }
    };

    /**
     * Tagged with the JSON key "status_code"; stays 200 until set.
     */
    @JsonFieldName("status_code")
    private int statusCode = 200;

    private String msg;

    public ApiError() {
    }

    @Override
    public String getMessage() {
        return msg;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * True only for status 403.
     */
    public boolean isApiError() {
        return statusCode == 403;
    }

    public void setMessage(String message) {
        this.msg = message;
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
        dest.writeInt(statusCode);
        dest.writeString(msg);
    }

    public ApiError(Parcel p) {
        statusCode = p.readInt();
        msg = p.readString();
    }
}
