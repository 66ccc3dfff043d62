/*
 * Carries two int values, suc_p and suc_g, through a parcel in that order.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IconEntity implements Parcelable {
    private int suc_p;
    private int suc_g;

    public int getSuc_g() {
        return suc_g;
    }

    public void setSuc_g(int suc_g) {
        this.suc_g = suc_g;
    }

    public int getSuc_p() {
        return suc_p;
    }

    public void setSuc_p(int suc_p) {
        this.suc_p = suc_p;
    }

    public IconEntity() {
    }

    /**
     * suc_p must be read before suc_g; if the order here and in writeToParcel ever differ, the two
     * values swap without any error.
     */
    public IconEntity(Parcel in) {
        suc_p = in.readInt();
        suc_g = in.readInt();
    }

    public static final Creator<IconEntity> CREATOR = new Creator<IconEntity>() {
        @Override
        public IconEntity createFromParcel(Parcel in) {
            return new IconEntity(in);
        }

        @Override
        public IconEntity[] newArray(int size) {
            return new IconEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor: suc_p first, then suc_g.
        dest.writeInt(suc_p);
        dest.writeInt(suc_g);
    }


}
