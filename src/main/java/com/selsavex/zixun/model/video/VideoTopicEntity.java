/*
 * Makes a topic parcelable so it can travel with an article's details, but it writes and reads no
 * fields, so every instance rebuilt from a Parcel is empty.
 */
package com.selsavex.zixun.model.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频文章所属的话题；只随文章详情一起传递
 */
public class VideoTopicEntity implements Parcelable {

    public VideoTopicEntity() {
    }

    public VideoTopicEntity(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, and it routes to the Parcel
     * constructor, which reads nothing.
     */
    public static final Creator<VideoTopicEntity> CREATOR = new Creator<VideoTopicEntity>() {
        @Override
        public VideoTopicEntity createFromParcel(Parcel source) {
            return new VideoTopicEntity(source);
        }

        @Override
        public VideoTopicEntity[] newArray(int size) {
            return new VideoTopicEntity[size];
        }
    };
}
