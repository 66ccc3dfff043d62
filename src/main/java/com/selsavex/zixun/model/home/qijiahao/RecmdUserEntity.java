/*
 * Wraps a page of recommended users as the records list, on top of whatever BaseListEntity holds,
 * and parcels both. The inherited values go into the parcel first and records follows, so
 * super(in) must run before the list is read.
 */
package com.selsavex.zixun.model.home.qijiahao;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

public class RecmdUserEntity extends BaseListEntity {

    private List<RecmdUserBean> records;

    public RecmdUserEntity() {
    }

    public List<RecmdUserBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecmdUserBean> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first so the list lands after the inherited data; writeTypedList
        // writes the size followed by each RecmdUserBean, or -1 for a null list.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
    }

    public RecmdUserEntity(Parcel in) {
        super(in);
        // createTypedArrayList rebuilds each element with RecmdUserBean.CREATOR and returns null
        // when -1 was written, so a null records list stays null after the round trip.
        this.records = in.createTypedArrayList(RecmdUserBean.CREATOR);
    }

    public static final Parcelable.Creator<RecmdUserEntity> CREATOR = new Parcelable.Creator<RecmdUserEntity>() {
        @Override
        public RecmdUserEntity createFromParcel(Parcel source) {
            return new RecmdUserEntity(source);
        }

        @Override
        public RecmdUserEntity[] newArray(int size) {
            return new RecmdUserEntity[size];
        }
    };
}
