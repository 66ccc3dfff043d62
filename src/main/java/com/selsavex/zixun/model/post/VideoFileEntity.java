/*
 * Describes one video file: its id, URLs, name, a selection flag, play time, size, direction and
 * frame dimensions. It moves through a Parcel with the fields written and read in declaration
 * order. toString lists every field by name and value.
 */
package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class VideoFileEntity implements Parcelable {

    private String fileId;
    @JsonFieldName("video_url")
    private String videoUrl;
    private String fileName;
    @JsonFieldName("video_preview_url")
    private String videoPreviewUrl;

    /**
     * isSelected has no key annotation and starts false. It is still parceled, so a selected file
     * stays selected after a round trip.
     */
    private boolean isSelected = false;
    /**
     * videoPlayTime and videoSize are longs and go through writeLong and readLong, so values
     * beyond int range survive the parcel.
     */
    @JsonFieldName("video_play_time")
    private long videoPlayTime;
    @JsonFieldName("video_size")
    private long videoSize;

    /**
     * direction, width and height have no key annotation and are plain ints, 0 until set.
     */
    private int direction;
    private int width;
    private int height;

    public int getDirection() {
        return direction;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public int getHeight() {
        return height;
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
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
    public String toString() {
        return "VideoFileEntity{" +
                "fileId='" + fileId + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", fileName='" + fileName + '\'' +
                ", videoPreviewUrl='" + videoPreviewUrl + '\'' +
                ", isSelected=" + isSelected +
                ", videoPlayTime=" + videoPlayTime +
                ", videoSize=" + videoSize +
                ", direction=" + direction +
                ", width=" + width +
                ", height=" + height +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence must match the Parcel constructor field for field. isSelected becomes one
     * byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileId);
        dest.writeString(this.videoUrl);
        dest.writeString(this.fileName);
        dest.writeString(this.videoPreviewUrl);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeLong(this.videoPlayTime);
        dest.writeLong(this.videoSize);
        dest.writeInt(this.direction);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * Starts with null strings, isSelected false and all numbers at zero.
     */
    public VideoFileEntity () {
    }

    /**
     * Reads in the write order; a stored byte of 1, or any other non-zero byte, gives isSelected
     * true.
     */
    public VideoFileEntity (Parcel in) {
        this.fileId = in.readString();
        this.videoUrl = in.readString();
        this.fileName = in.readString();
        this.videoPreviewUrl = in.readString();
        this.isSelected = in.readByte() != 0;
        this.videoPlayTime = in.readLong();
        this.videoSize = in.readLong();
        this.direction = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<VideoFileEntity> CREATOR = new Creator<VideoFileEntity>() {
        @Override
        public VideoFileEntity createFromParcel(Parcel source) {
            return new VideoFileEntity(source);
        }

        @Override
        public VideoFileEntity[] newArray(int size) {
            return new VideoFileEntity[size];
        }
    };
}
