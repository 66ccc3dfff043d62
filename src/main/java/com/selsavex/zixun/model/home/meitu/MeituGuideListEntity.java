/*
 * Wraps a list of MeituGuideEntity under the guide_image_list key and parcels it as one typed
 * list. Each guide is written and rebuilt by MeituGuideEntity's own parcel methods and CREATOR.
 */
package com.selsavex.zixun.model.home.meitu;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class MeituGuideListEntity implements Parcelable {
    @JsonFieldName(value = "guide_image_list")
    private List<MeituGuideEntity> guideImageList;

    public MeituGuideListEntity() {
    }

    public List<MeituGuideEntity> getGuideImageList() {
        return guideImageList;
    }


    public void setGuideImageList(List<MeituGuideEntity> guideImageList) {
        this.guideImageList = guideImageList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value written, so the parcel holds just the list size (-1 when null) followed
        // by the elements.
        dest.writeTypedList(this.guideImageList);
    }

    public MeituGuideListEntity(Parcel in) {
        // Returns null when the list was written as null, and an empty list when it was written
        // with size 0.
        this.guideImageList = in.createTypedArrayList(MeituGuideEntity.CREATOR);
    }

    public static final Parcelable.Creator<MeituGuideListEntity> CREATOR = new Parcelable.Creator<MeituGuideListEntity>() {
        @Override
        public MeituGuideListEntity createFromParcel(Parcel source) {
            return new MeituGuideListEntity(source);
        }

        @Override
        public MeituGuideListEntity[] newArray(int size) {
            return new MeituGuideListEntity[size];
        }
    };
}
