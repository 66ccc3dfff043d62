/*
 * Rebuilds a Poi from a Parcel by reading its id, name and rank in that order, so the writer must
 * use the same order and types.
 */
package com.selsavex.zixun;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.location.Poi;

public final class PoiCreator implements Parcelable.Creator<Poi> {

    @Override
    public Poi createFromParcel(Parcel in) {
        String poiId = in.readString();
        String name = in.readString();
        double rank = in.readDouble();
        return new Poi(poiId, name, rank);
    }

    @Override
    public Poi[] newArray(int size) {
        return new Poi[size];
    }

}
