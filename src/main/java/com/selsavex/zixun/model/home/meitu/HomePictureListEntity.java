/*
 * Wraps a list of HomePictureEntity under the picture_list key and parcels it as a single typed
 * list. Each element is written and rebuilt through HomePictureEntity's own parcel methods and
 * CREATOR.
 */
package com.selsavex.zixun.model.home.meitu;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class HomePictureListEntity implements Parcelable {
    @JsonFieldName(value = "picture_list")
    private List<HomePictureEntity> pictureList;

    public HomePictureListEntity() {
    }

    public List<HomePictureEntity> getPictureList() {
        return pictureList;
    }


    public void setPictureList(List<HomePictureEntity> pictureList) {
        this.pictureList = pictureList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null pictureList is written as size -1 and comes back as null from the constructor
        // below.
        dest.writeTypedList(this.pictureList);
    }

    public HomePictureListEntity(Parcel in) {
        // Relies on HomePictureEntity.CREATOR reading each element in the order its writeToParcel
        // wrote it.
        this.pictureList = in.createTypedArrayList(HomePictureEntity.CREATOR);
    }

    public static final Parcelable.Creator<HomePictureListEntity> CREATOR = new Parcelable.Creator<HomePictureListEntity>() {
        @Override
        public HomePictureListEntity createFromParcel(Parcel source) {
            return new HomePictureListEntity(source);
        }

        @Override
        public HomePictureListEntity[] newArray(int size) {
            return new HomePictureListEntity[size];
        }
    };
}
