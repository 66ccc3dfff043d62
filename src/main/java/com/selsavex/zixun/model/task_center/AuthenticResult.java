/*
 * Holds the outcome of an identity check as read from JSON: the name and number on the ID, strings
 * for the front and back images, a verification status code and a refusal reason. It implements
 * Parcelable directly rather than through BaseEntity, so only these six fields travel in a Parcel.
 */
package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class AuthenticResult implements Parcelable{
    @JsonFieldName(value = "id_name")
    private String idName;
    @JsonFieldName(value = "id_number")
    private String idNumber;
    @JsonFieldName(value = "id_img_front")
    private String idImgFront;
    @JsonFieldName(value = "id_img_back")
    private String idImgBack;
    /**
     * Kept as a raw int; an instance made with the no-argument constructor and never given a
     * status holds 0.
     */
    @JsonFieldName(value = "verify_status")
    private int verifyStatus;
    @JsonFieldName(value = "refuse_reason")
    private String refuseReason;

    public String getIdImgBack() {
        return idImgBack;
    }

    public String getIdImgFront() {
        return idImgFront;
    }

    public String getIdName() {
        return idName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setIdImgBack(String idImgBack) {
        this.idImgBack = idImgBack;
    }

    public void setIdImgFront(String idImgFront) {
        this.idImgFront = idImgFront;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes five strings and one int in a fixed order, with verifyStatus fifth; the Parcel
     * constructor reads the same types at the same positions, so reordering one side alone would
     * read values into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idName);
        dest.writeString(this.idNumber);
        dest.writeString(this.idImgFront);
        dest.writeString(this.idImgBack);
        dest.writeInt(this.verifyStatus);
        dest.writeString(this.refuseReason);
    }

    public AuthenticResult() {
    }

    /**
     * Mirrors writeToParcel: four strings, the int status, then the refusal reason; strings
     * written as null come back as null.
     */
    public AuthenticResult(Parcel in) {
        this.idName = in.readString();
        this.idNumber = in.readString();
        this.idImgFront = in.readString();
        this.idImgBack = in.readString();
        this.verifyStatus = in.readInt();
        this.refuseReason = in.readString();
    }

    public static final Parcelable.Creator<AuthenticResult> CREATOR = new Parcelable.Creator<AuthenticResult>() {
        @Override
        public AuthenticResult createFromParcel(Parcel source) {
            return new AuthenticResult(source);
        }

        @Override
        public AuthenticResult[] newArray(int size) {
            return new AuthenticResult[size];
        }
    };
}
