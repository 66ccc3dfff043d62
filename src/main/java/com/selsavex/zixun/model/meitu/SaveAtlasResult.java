/*
 * Holds one InspirationPictureBean result on top of the BaseEntity data and moves both through an
 * Android Parcel. The parent's data is written and read first, then the nested result. Both sides
 * must keep that order for a parcel to round-trip.
 */
package com.selsavex.zixun.model.meitu;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.BaseEntity;

public class SaveAtlasResult extends BaseEntity implements Parcelable{

    private InspirationPictureBean result;

    public InspirationPictureBean getResult() {
        return result;
    }

    public void setResult(InspirationPictureBean result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null result is allowed here, and the matching readParcelable in the Parcel constructor
        // then gives back null again.
        dest.writeParcelable(this.result, flags);
    }

    public SaveAtlasResult() {
    }

    public SaveAtlasResult(Parcel in) {
        super(in);
        this.result = in.readParcelable(InspirationPictureBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<SaveAtlasResult> CREATOR = new Parcelable.Creator<SaveAtlasResult>() {
        @Override
        public SaveAtlasResult createFromParcel(Parcel source) {
            return new SaveAtlasResult(source);
        }

        @Override
        public SaveAtlasResult[] newArray(int size) {
            return new SaveAtlasResult[size];
        }
    };
}
