/*
 * A selectable entry made of id, name and sourceId, plus an isSelected flag toggled through
 * setSelected. It parcels id, sourceId and name in that order, and two entries are equal when
 * their names are.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class NotInterestEntity implements Parcelable {
    private String id;

    private String name;

    @JsonFieldName( "source_id" )
    private String sourceId;

    private boolean isSelected;

    public NotInterestEntity() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSourceId() {
        return sourceId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId( String id ) {
        this.id = id;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public void setSelected( boolean selected ) {
        isSelected = selected;
    }

    public void setSourceId( String sourceId ) {
        this.sourceId = sourceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is id, sourceId, name; the constructor below reads the same three strings in that
     * order.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( this.id );
        dest.writeString( this.sourceId );
        dest.writeString( this.name );
    }

    public NotInterestEntity( Parcel in ) {
        this.id = in.readString();
        this.sourceId = in.readString();
        this.name = in.readString();
    }

    public static final Creator<NotInterestEntity> CREATOR = new Creator<NotInterestEntity>() {
        @Override
        public NotInterestEntity createFromParcel( Parcel source ) {
            return new NotInterestEntity( source );
        }

        @Override
        public NotInterestEntity[] newArray( int size ) {
            return new NotInterestEntity[size];
        }
    };

    /**
     * Equality depends on the name alone, ignoring id and sourceId: entries with ids a and b but
     * the same name X are equal, so List.contains or remove finds either one. For any object that
     * is not a NotInterestEntity it falls back to Object identity through super.equals.
     */
    @Override
    public boolean equals( Object obj ) {
        if( obj instanceof NotInterestEntity ) {
            return this.getName().equals( ( (NotInterestEntity) obj ).getName() );
        } else {
            return super.equals( obj );
        }
    }
}
