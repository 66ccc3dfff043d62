/*
 * Holds a list of Collect3DEntity records on top of BaseListEntity. The parent's parcelled data
 * comes first, then the records as a typed list, which is rebuilt through Collect3DEntity.CREATOR.
 */
package com.selsavex.zixun.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

public class Collect3DResult extends BaseListEntity {
    /**
     * Public as well as reachable through the getter and setter, so callers can also replace it
     * directly.
     */
    public List<Collect3DEntity> records;

    public List<Collect3DEntity> getRecords() {
        return records;
    }

    public void setRecords(List<Collect3DEntity> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null list is written as a null marker, and createTypedArrayList then returns null
        // rather than an empty list.
        dest.writeTypedList(this.records);
    }

    public Collect3DResult() {
    }

    public Collect3DResult(Parcel in) {
        super(in);
        this.records = in.createTypedArrayList(Collect3DEntity.CREATOR);
    }

    public static final Parcelable.Creator<Collect3DResult> CREATOR = new Parcelable.Creator<Collect3DResult>() {
        @Override
        public Collect3DResult createFromParcel(Parcel source) {
            return new Collect3DResult(source);
        }

        @Override
        public Collect3DResult[] newArray(int size) {
            return new Collect3DResult[size];
        }
    };
}
