/*
 * Holds one list entry as plain mutable fields and lets it travel between Android components as a
 * Parcel. Its nine values are an id, a season number and label, a display number, a broadcast
 * time, and a video's id, title, cover URL and link. Every field except id carries a snake_case
 * JsonFieldName key. writeToParcel and the Parcel constructor must walk the fields in the same
 * order, and CREATOR is how Parcel readers such as WarmHomeBean rebuild items.
 */
package com.selsavex.zixun.model.warm;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class WHItemBean implements Parcelable {

    private String id;
    /**
     * Int fields default to 0 when never set, and unlike the String fields they cannot come back
     * from a parcel as null.
     */
    @JsonFieldName("season_number")
    private int seasonNumber;
    @JsonFieldName("season_string")
    private String seasonString;
    @JsonFieldName("display_number")
    private int displayNumber;
    @JsonFieldName("broadcast_time")
    private String broadcastTime;
    @JsonFieldName("video_id")
    private String videoId;
    @JsonFieldName("video_title")
    private String videoTitle;
    @JsonFieldName("video_cover_url")
    private String videoCoverUrl;
    @JsonFieldName("video_link")
    private String videoLink;

    public String getBroadcastTime() {
        return broadcastTime;
    }

    public int getDisplayNumber() {
        return displayNumber;
    }

    public String getId() {
        return id;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public String getSeasonString() {
        return seasonString;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setBroadcastTime(String broadcastTime) {
        this.broadcastTime = broadcastTime;
    }

    public void setDisplayNumber(int displayNumber) {
        this.displayNumber = displayNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setSeasonString(String seasonString) {
        this.seasonString = seasonString;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    /**
     * The empty constructor leaves every String null and both ints at 0 until the setters fill
     * them.
     */
    public WHItemBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints are interleaved: id, season number, season string, display number, then
        // five strings. A null String is written as a null marker and read back as null.
        dest.writeString(this.id);
        dest.writeInt(this.seasonNumber);
        dest.writeString(this.seasonString);
        dest.writeInt(this.displayNumber);
        dest.writeString(this.broadcastTime);
        dest.writeString(this.videoId);
        dest.writeString(this.videoTitle);
        dest.writeString(this.videoCoverUrl);
        dest.writeString(this.videoLink);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Swapping any two reads here, or two writes
     * there, would misread every field after that point.
     */
    public WHItemBean(Parcel in) {
        this.id = in.readString();
        this.seasonNumber = in.readInt();
        this.seasonString = in.readString();
        this.displayNumber = in.readInt();
        this.broadcastTime = in.readString();
        this.videoId = in.readString();
        this.videoTitle = in.readString();
        this.videoCoverUrl = in.readString();
        this.videoLink = in.readString();
    }

    /**
     * Parcelable requires this field: Parcel readers call createFromParcel to rebuild one item and
     * newArray to size a typed array.
     */
    public static final Creator<WHItemBean> CREATOR = new Creator<WHItemBean>() {
        @Override
        public WHItemBean createFromParcel(Parcel source) {
            return new WHItemBean(source);
        }

        @Override
        public WHItemBean[] newArray(int size) {
            return new WHItemBean[size];
        }
    };
}
