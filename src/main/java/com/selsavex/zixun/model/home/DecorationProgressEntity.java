/*
 * Holds the record_list of DecorationProgressItemEntity entries and carries them across Parcels as
 * one typed list. Its Parcel data is written by writeTypedList and read back by
 * createTypedArrayList with the item's CREATOR.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.DecorationProgressItemEntity;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DecorationProgressEntity extends BaseEntity {

    @JsonFieldName("record_list")
    private ArrayList<DecorationProgressItemEntity> list;

    public DecorationProgressEntity() {
    }

    /**
     * The implicit BaseEntity no-argument constructor runs here, so nothing inherited is read from
     * the Parcel, and the stream starts directly at the list.
     */
    public DecorationProgressEntity(Parcel in) {
        // createTypedArrayList returns an ArrayList, which matches the field's declared type, and
        // it yields null if a null list was written.
        list = in.createTypedArrayList(DecorationProgressItemEntity.CREATOR);
    }

    public static final Creator<DecorationProgressEntity> CREATOR = new Creator<DecorationProgressEntity>() {
        @Override
        public DecorationProgressEntity createFromParcel(Parcel in) {
            return new DecorationProgressEntity(in);
        }

        @Override
        public DecorationProgressEntity[] newArray(int size) {
            return new DecorationProgressEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }
}
