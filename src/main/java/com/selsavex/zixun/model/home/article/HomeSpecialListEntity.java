/*
 * Wraps the special_list array of HomeSpecialEntity objects and carries it through an Android
 * Parcel, writing it as a typed list and rebuilding it through CREATOR and the Parcel constructor.
 */
package com.selsavex.zixun.model.home.article;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class HomeSpecialListEntity implements Parcelable {

    @JsonFieldName("special_list")
    private List<HomeSpecialEntity> mSpecialList;

    public List<HomeSpecialEntity> getSpecialList() {
        return mSpecialList;
    }

    public void setSpecialList(final List<HomeSpecialEntity> specialList) {
        mSpecialList = specialList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Each element is written by its own writeToParcel after a presence flag; a null list is
        // written as a count of -1.
        dest.writeTypedList(mSpecialList);
    }

    public static final Parcelable.Creator<HomeSpecialListEntity> CREATOR = new Parcelable.Creator<HomeSpecialListEntity>() {
        public HomeSpecialListEntity createFromParcel(final Parcel in) {
            return new HomeSpecialListEntity(in);
        }

        public HomeSpecialListEntity[] newArray(final int size) {
            return new HomeSpecialListEntity[size];
        }
    };

    public HomeSpecialListEntity() {
    }

    public HomeSpecialListEntity(final Parcel in) {
        // HomeSpecialEntity.CREATOR must read exactly what HomeSpecialEntity writes; a -1 count
        // yields null, so a null list stays null here rather than becoming empty.
        mSpecialList = in.createTypedArrayList(HomeSpecialEntity.CREATOR);
    }
}
