/*
 * Extends BaseListEntity with a list of SpecialItemEntity records and carries the parent fields
 * and the list through a Parcel.
 */
package com.selsavex.zixun.model.special;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

public class SpecialListEntity extends BaseListEntity {

    /**
     * Public as well as behind its getter and setter, so other code may read or replace it
     * directly.
     */
    public List<SpecialItemEntity> records;

    public List<SpecialItemEntity> getRecords() {
        return records;
    }


    public void setRecords(List<SpecialItemEntity> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parent fields go first via super, then the list as a typed list; a null list is written as a
     * marker, so createTypedArrayList in the Parcel constructor gives null back, not an empty
     * list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
    }

    public SpecialListEntity() {
    }

    public SpecialListEntity(Parcel in) {
        super(in);
        this.records = in.createTypedArrayList(SpecialItemEntity.CREATOR);
    }

    public static final Parcelable.Creator<SpecialListEntity> CREATOR = new Parcelable.Creator<SpecialListEntity>() {
        @Override
        public SpecialListEntity createFromParcel(Parcel source) {
            return new SpecialListEntity(source);
        }

        @Override
        public SpecialListEntity[] newArray(int size) {
            return new SpecialListEntity[size];
        }
    };
}
