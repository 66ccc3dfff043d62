/*
 * Describes one media item shown in a list: an image url with width and height, a flag and second
 * url for video, and a position. Equality looks only at url, so two items with the same url but
 * different sizes or positions count as the same item. Fields go through the parcel as url, width,
 * height, isVideo, videoUrl, position, and the constructor and writeToParcel must keep that order.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageEntity implements Parcelable {
    private String url;
    private int width;
    private int height;
    private boolean isVideo;
    private String videoUrl;
    private int position;


    /**
     * Equality depends on url alone. Any argument that is not an ImageEntity is unequal,
     * and a null url on this object throws a NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ImageEntity)) {
            return false;
        }
        // For example, items at positions 0 and 3 with the same url are equal, so list lookups
        // such as indexOf return the first one.
        return this.getUrl().equals(((ImageEntity) obj).getUrl());
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ImageEntity() {
    }

    /**
     * Reads in the same order writeToParcel writes; isVideo comes back from a single byte, where
     * non-zero means true.
     */
    public ImageEntity(Parcel in) {
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
        isVideo = in.readByte() != 0;
        videoUrl = in.readString();
        position = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
        // The video flag is written as one byte, 1 or 0, between height and videoUrl.
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeString(videoUrl);
        dest.writeInt(position);
    }

    public static final Creator<ImageEntity> CREATOR = new Creator<ImageEntity>() {
        @Override
        public ImageEntity createFromParcel(Parcel in) {
            return new ImageEntity(in);
        }

        @Override
        public ImageEntity[] newArray(int size) {
            return new ImageEntity[size];
        }
    };
}
