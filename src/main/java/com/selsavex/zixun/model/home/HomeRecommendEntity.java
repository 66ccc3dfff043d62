/*
 * Wraps a list of InformationEntity records on top of BaseEntity and parcels them. writeToParcel
 * writes the base part and then the records; the Parcel constructor reads in the same order,
 * rebuilding each record through InformationEntity.CREATOR.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.BaseEntity;

import java.util.ArrayList;

public class HomeRecommendEntity extends BaseEntity {

    private ArrayList<InformationEntity> records;

    public ArrayList<InformationEntity> getRecords() {
        return records;
    }

    public void setRecords( ArrayList<InformationEntity> records ) {
        this.records = records;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        super.writeToParcel( dest, flags );
        // A null records list is written as a null marker and comes back as null.
        dest.writeTypedList( this.records );
    }

    public HomeRecommendEntity() {
    }

    public HomeRecommendEntity( Parcel in ) {
        super( in );
        this.records = in.createTypedArrayList( InformationEntity.CREATOR );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HomeRecommendEntity> CREATOR = new Parcelable.Creator<HomeRecommendEntity>() {
        @Override
        public HomeRecommendEntity createFromParcel( Parcel source ) {
            return new HomeRecommendEntity( source );
        }

        @Override
        public HomeRecommendEntity[] newArray( int size ) {
            return new HomeRecommendEntity[size];
        }
    };
}
