/*
 * Wraps a list of HomeVrEntity items, tagged vr_list, so the whole list can travel in a Parcel;
 * both directions use typed-list calls that hand each item to HomeVrEntity's own parceling.
 */
package com.selsavex.zixun.model.home.vr;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class HomeVrListEntity implements Parcelable {


    @JsonFieldName("vr_list")
    private List<HomeVrEntity> vrList;

    public HomeVrListEntity() {
    }

    public List<HomeVrEntity> getVrList() {
        return vrList;
    }

    public void setVrList(List<HomeVrEntity> vrList) {
        this.vrList = vrList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.vrList);
    }

    /**
     * Reads the count that writeTypedList wrote and builds each item with HomeVrEntity.CREATOR; a
     * list that was null when written comes back null, and an empty one comes back empty.
     */
    public HomeVrListEntity(Parcel in) {
        this.vrList = in.createTypedArrayList(HomeVrEntity.CREATOR);
    }

    public static final Creator<HomeVrListEntity> CREATOR = new Creator<HomeVrListEntity>() {
        @Override
        public HomeVrListEntity createFromParcel(Parcel source) {
            return new HomeVrListEntity(source);
        }

        @Override
        public HomeVrListEntity[] newArray(int size) {
            return new HomeVrListEntity[size];
        }
    };
}
