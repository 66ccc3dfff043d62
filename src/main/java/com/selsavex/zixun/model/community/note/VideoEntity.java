/*
 * Describes one video: its id, video and preview URLs, play time, size, creation-time string,
 * direction, width and height, with a getter and setter for each. It crosses Android Parcels by
 * writing the nine fields in a fixed order in writeToParcel and reading them back in the same
 * order in the Parcel constructor. CREATOR builds single instances and arrays for the framework.
 */
package com.selsavex.zixun.model.community.note;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class VideoEntity implements Parcelable {

    private String id;
    @JsonFieldName("video_url")
    private String videoUrl;
    @JsonFieldName("video_preview_url")
    private String videoPreviewUrl;
    /**
     * This is a long, as is videoSize, and both are written with writeLong, so the reader must use
     * readLong. Reading either as an int would misalign every later field.
     */
    @JsonFieldName("video_play_time")
    private long videoPlayTime;
    @JsonFieldName("video_size")
    private long videoSize;
    @JsonFieldName("create_time")
    private String createTime;
    /**
     * Stored and parcelled as a raw int; nothing here limits or interprets its values.
     */
    private int direction;
    private int width;
    private int height;

    public String getCreateTime() {
        return createTime;
    }

    public int getDirection() {
        return direction;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public long getVideoPlayTime() {
        return videoPlayTime;
    }

    public String getVideoPreviewUrl() {
        return videoPreviewUrl;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVideoPlayTime(long videoPlayTime) {
        this.videoPlayTime = videoPlayTime;
    }

    public void setVideoPreviewUrl(String videoPreviewUrl) {
        this.videoPreviewUrl = videoPreviewUrl;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is id, videoUrl, videoPreviewUrl, videoPlayTime, videoSize, createTime,
        // direction, width, height. The Parcel constructor reads exactly this sequence, so a new
        // field must be added at the same position in both methods.
        dest.writeString(this.id);
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoPreviewUrl);
        dest.writeLong(this.videoPlayTime);
        dest.writeLong(this.videoSize);
        dest.writeString(this.createTime);
        dest.writeInt(this.direction);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * Lets the object be created empty and filled through setters, alongside the Parcel
     * constructor.
     */
    public VideoEntity() {
    }

    public VideoEntity(Parcel in) {
        this.id = in.readString();
        this.videoUrl = in.readString();
        this.videoPreviewUrl = in.readString();
        this.videoPlayTime = in.readLong();
        this.videoSize = in.readLong();
        this.createTime = in.readString();
        this.direction = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling. newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Creator<VideoEntity> CREATOR = new Creator<VideoEntity>() {
        @Override
        public VideoEntity createFromParcel(Parcel source) {
            return new VideoEntity(source);
        }

        @Override
        public VideoEntity[] newArray(int size) {
            return new VideoEntity[size];
        }
    };
}
