/*
 * Holds a list of SpecailSimpleEntity records on top of BaseEntity's fields and passes it through
 * an Android Parcel, base fields first and the list after.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SpecailListEntity extends BaseEntity implements Parcelable {

    private List<SpecailSimpleEntity> records;

    public SpecailListEntity() {

    }

    public List<SpecailSimpleEntity> getRecords() {
        return records;
    }

    public void setRecords(List<SpecailSimpleEntity> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
    }

    public SpecailListEntity(Parcel in) {
        super(in);
        // Read after super(in) to mirror the writer; each record comes from
        // SpecailSimpleEntity.CREATOR, and a null list reads back as null.
        this.records = in.createTypedArrayList(SpecailSimpleEntity.CREATOR);
    }

    public static final Creator<SpecailListEntity> CREATOR = new Creator<SpecailListEntity>() {
        @Override
        public SpecailListEntity createFromParcel(Parcel source) {
            return new SpecailListEntity(source);
        }

        @Override
        public SpecailListEntity[] newArray(int size) {
            return new SpecailListEntity[size];
        }
    };
}
