/*
 * Carries one page of CaseItemBean records on top of BaseListEntity. It is written into and read
 * from a Parcel by letting the base class handle its own part first and then handling the records
 * list.
 */
package com.selsavex.zixun.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;

import java.util.ArrayList;
import java.util.List;

public class CaseListEntity extends BaseListEntity {
    /**
     * Public, so it can be set directly as well as through setRecords.
     */
    public List<CaseItemBean> records;
    public static final Parcelable.Creator<CaseListEntity> CREATOR = new Parcelable.Creator<CaseListEntity>() {
        @Override
        public CaseListEntity createFromParcel(Parcel in) {
            return new CaseListEntity(in);
        }

        @Override
        public CaseListEntity[] newArray(int size) {
            return new CaseListEntity[size];
        }
    };

    public CaseListEntity() {
    }

    public CaseListEntity(Parcel in) {
        super(in);
        // super(in) must run first so that the read position sits past the base fields, matching
        // writeToParcel, where super writes first. readList fills the list it is given, so an
        // empty ArrayList is created before the call.
        records = new ArrayList<>();
        // The class loader given here is the one readList uses to load the classes of the list
        // elements.
        in.readList(records, CaseItemBean.class.getClassLoader());
    }

    public List<CaseItemBean> getRecords() {
        return this.records;
    }

    public void setRecords(List<CaseItemBean> records) {
        this.records = records;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields; reordering these two calls would misalign the Parcel
        // constructor.
        dest.writeList(this.records);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
