/*
 * Wraps a diary list response: a text status, a message and the list of ZMDiaryListBean records,
 * with a success test against the fixed word success. It is Parcelable, writing status, message
 * and then the records through each bean's own writeToParcel.
 */
package com.selsavex.zixun.model.diary;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZMDiaryListResultEntity implements Parcelable {

    public static final String SUCCESS_STATUS = "success";

    public String status;

    public String message;

    public List<ZMDiaryListBean> records;

    @Override
    public String toString() { return "ZMDiaryListResultEntity{" + "records=" + records + '}'; }

    public String getMessage() {
        return message;
    }

    public List<ZMDiaryListBean> getRecords() {
        return records;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Calls equals on the constant, so a null status returns false instead of throwing; the match
     * is case-sensitive, so Success fails.
     */
    public boolean isSuccess() { return SUCCESS_STATUS.equals(status); }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRecords(List<ZMDiaryListBean> records) {
        this.records = records;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(message);
        // A null records list is written as size -1 and read back by createTypedArrayList as null,
        // not as an empty list.
        dest.writeTypedList(records);
    }

    public ZMDiaryListResultEntity() {
    }

    public ZMDiaryListResultEntity(Parcel in) {
        this.status = in.readString();
        this.message = in.readString();
        this.records = in.createTypedArrayList(ZMDiaryListBean.CREATOR);
    }

    public static final Parcelable.Creator<ZMDiaryListResultEntity> CREATOR = new Parcelable.Creator<ZMDiaryListResultEntity>() {
        @Override
        public ZMDiaryListResultEntity createFromParcel(Parcel source) {
            return new ZMDiaryListResultEntity(source);
        }

        @Override
        public ZMDiaryListResultEntity[] newArray(int size) {
            return new ZMDiaryListResultEntity[size];
        }
    };
}
