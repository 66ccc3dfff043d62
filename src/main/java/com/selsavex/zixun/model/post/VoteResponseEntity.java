/*
 * Wraps a single VoteEntity on top of the fields of BaseEntity and parcels both: BaseEntity's part
 * first, then the vote.
 */
package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.BaseEntity;

public class VoteResponseEntity extends BaseEntity implements Parcelable {

    public VoteEntity vote;

    public static final Creator<VoteResponseEntity> CREATOR = new Creator<VoteResponseEntity>() {
        @Override
        public VoteResponseEntity createFromParcel(Parcel source) {
            return new VoteResponseEntity(source);
        }

        @Override
        public VoteResponseEntity[] newArray(int size) {
            return new VoteResponseEntity[size];
        }
    };

    public VoteResponseEntity() {
    }

    public VoteResponseEntity(Parcel in) {
        // The superclass must consume its own fields before the vote is read; this matches
        // writeToParcel, which calls super.writeToParcel before writing the vote.
        super(in);
        // Uses VoteEntity's class loader to resolve the class name that writeParcelable stored; a
        // null vote is written as null and reads back as null.
        this.vote = in.readParcelable(VoteEntity.class.getClassLoader());
    }

    public VoteEntity getVote() {
        return vote;
    }

    public void setVote(VoteEntity vote) {
        this.vote = vote;
    }

    @Override
    public String toString() {
        return "VoteResponseEntity{" +
                "vote=" + vote +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.vote, flags);
    }
}
