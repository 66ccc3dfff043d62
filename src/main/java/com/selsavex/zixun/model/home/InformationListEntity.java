/*
 * Holds a page of InformationEntity records and parcels the list: writeToParcel writes it as a
 * typed list and the Parcel constructor rebuilds it through InformationEntity.CREATOR.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * Declares Parcelable alongside BaseEntity; records is typed as List, while the Parcel constructor
 * stores an ArrayList in it.
 */
public class InformationListEntity extends BaseEntity implements Parcelable {

    private List<InformationEntity> records;

    public List<InformationEntity> getRecords() {
        return records;
    }

    public void setRecords( List<InformationEntity> records ) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeTypedList( this.records );
    }

    public InformationListEntity() {
    }

    public InformationListEntity( Parcel in ) {
        this.records = in.createTypedArrayList( InformationEntity.CREATOR );
    }

    public static final Creator<InformationListEntity> CREATOR = new Creator<InformationListEntity>() {
        @Override
        public InformationListEntity createFromParcel( Parcel source ) {
            return new InformationListEntity( source );
        }

        @Override
        public InformationListEntity[] newArray( int size ) {
            return new InformationListEntity[size];
        }
    };
}
