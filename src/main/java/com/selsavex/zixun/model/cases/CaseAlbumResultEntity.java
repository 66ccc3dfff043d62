/*
 * Adds a list of CaseAlbumBean records to the fields that BaseListEntity carries, and parcels
 * them. The superclass part is written and read first, then the list.
 */
package com.selsavex.zixun.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;

import java.util.ArrayList;
import java.util.List;

public class CaseAlbumResultEntity extends BaseListEntity {

    /**
     * Public even though a getter and setter exist, so code can change it directly; it stays null
     * until it is set.
     */
    public List<CaseAlbumBean> records;

    public CaseAlbumResultEntity() {
    }

    public List<CaseAlbumBean> getRecords() {
        return records;
    }

    public void setRecords(List<CaseAlbumBean> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList writes each element together with its type, so every CaseAlbumBean is
        // marshalled through its own writeToParcel.
        dest.writeList(this.records);
    }

    public CaseAlbumResultEntity(Parcel in) {
        super(in);
        // The list is created here because readList only adds to an existing list; if a null list
        // was written, nothing is added and records ends up as an empty list rather than null.
        this.records = new ArrayList<CaseAlbumBean>();
        in.readList(this.records, CaseAlbumBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<CaseAlbumResultEntity> CREATOR = new Parcelable.Creator<CaseAlbumResultEntity>() {
        @Override
        public CaseAlbumResultEntity createFromParcel(Parcel source) {
            return new CaseAlbumResultEntity(source);
        }

        @Override
        public CaseAlbumResultEntity[] newArray(int size) {
            return new CaseAlbumResultEntity[size];
        }
    };
}
