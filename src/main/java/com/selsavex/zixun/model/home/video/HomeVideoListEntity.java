/*
 * Wraps the list of home videos under the JsonFieldName key video_List and parcels it as a typed
 * list of HomeVideoEntity. The parcel holds only that list: its size, or -1 when the list is null,
 * followed by each element as written by HomeVideoEntity.writeToParcel.
 */
package com.selsavex.zixun.model.home.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class HomeVideoListEntity implements Parcelable {

    @JsonFieldName("video_List")
    private List<HomeVideoEntity> videoList;

    public HomeVideoListEntity() {
    }

    public List<HomeVideoEntity> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<HomeVideoEntity> videoList) {
        this.videoList = videoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.videoList);
    }

    public HomeVideoListEntity(Parcel in) {
        // Each element is rebuilt through HomeVideoEntity.CREATOR into a new ArrayList; a stored
        // size of -1 gives back null, so callers get a null list when a null one was parcelled.
        this.videoList = in.createTypedArrayList(HomeVideoEntity.CREATOR);
    }

    public static final Parcelable.Creator<HomeVideoListEntity> CREATOR = new Parcelable.Creator<HomeVideoListEntity>() {
        @Override
        public HomeVideoListEntity createFromParcel(Parcel source) {
            return new HomeVideoListEntity(source);
        }

        @Override
        public HomeVideoListEntity[] newArray(int size) {
            return new HomeVideoListEntity[size];
        }
    };
}
