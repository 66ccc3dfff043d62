/*
 * Pairs whatever fields BaseEntity parcels with a MedalEntity result. Parceling delegates to
 * BaseEntity first and then appends the result, so the super calls in writeToParcel and the Parcel
 * constructor must stay first to keep both sides aligned.
 */
package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.BaseEntity;

public class MedalResult extends BaseEntity {
    public MedalEntity result;

    public MedalResult() {
    }

    public MedalEntity getResult() {
        return result;
    }

    public void setResult(MedalEntity result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public MedalResult(Parcel in) {
        super(in);
        // The MedalEntity class loader lets readParcelable find its CREATOR; a null result written
        // by writeParcelable reads back as null.
        this.result = in.readParcelable(MedalEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<MedalResult> CREATOR = new Parcelable.Creator<MedalResult>() {
        @Override
        public MedalResult createFromParcel(Parcel source) {
            return new MedalResult(source);
        }

        @Override
        public MedalResult[] newArray(int size) {
            return new MedalResult[size];
        }
    };
}
