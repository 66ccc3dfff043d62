/*
 * Carries one home-feed video item: its title and time text, cover, video address, a collected
 * flag and a nested ShareEntity. It is Parcelable, so it can travel inside HomeVideoListEntity or
 * on its own. writeToParcel and the Parcel constructor write and read ten values in one fixed
 * order, and CREATOR builds instances through that constructor. Changing any field means changing
 * both methods in step.
 */
package com.selsavex.zixun.model.home.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.ShareEntity;

public class HomeVideoEntity implements Parcelable {

    /**
     * Here id is a String, while TopicEntity uses an int id.
     */
    private String id;

    private String title;

    @JsonFieldName("format_time")
    private String formatTime;

    @JsonFieldName("entity_type")
    private int entityType;

    private String link;

    @JsonFieldName("cover_img")
    private String coverImg;

    @JsonFieldName("video_time")
    private String videoTime;

    @JsonFieldName("video_url")
    private String videoUrl;

    @JsonFieldName("has_collected")
    private boolean hasCollected;

    /**
     * The nested share data has no JsonFieldName annotation and is parcelled as its own
     * Parcelable.
     */
    private ShareEntity share;

    /**
     * Leaves the strings and share null, entityType 0 and hasCollected false until they are set.
     */
    public HomeVideoEntity() {
    }

    public String getCoverImg() {
        return coverImg;
    }

    public int getEntityType() {
        return entityType;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public ShareEntity getShare() {
        return share;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.formatTime);
        dest.writeInt(this.entityType);
        dest.writeString(this.link);
        dest.writeString(this.coverImg);
        dest.writeString(this.videoTime);
        dest.writeString(this.videoUrl);
        // The flag is stored as one byte, 1 or 0; the constructor reads any nonzero byte as true.
        dest.writeByte(this.hasCollected ? (byte) 1 : (byte) 0);
        // writeParcelable records the object's class name before its data, or a null marker when
        // share is null, so the reader can rebuild it or return null.
        dest.writeParcelable(this.share, flags);
    }

    public HomeVideoEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.formatTime = in.readString();
        this.entityType = in.readInt();
        this.link = in.readString();
        this.coverImg = in.readString();
        this.videoTime = in.readString();
        this.videoUrl = in.readString();
        this.hasCollected = in.readByte() != 0;
        // ShareEntity's class loader lets the parcel resolve the class name that writeParcelable
        // stored; this read stays last to match its write position.
        this.share = in.readParcelable(ShareEntity.class.getClassLoader());
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Parcelable.Creator<HomeVideoEntity> CREATOR = new Parcelable.Creator<HomeVideoEntity>() {
        @Override
        public HomeVideoEntity createFromParcel(Parcel source) {
            return new HomeVideoEntity(source);
        }

        @Override
        public HomeVideoEntity[] newArray(int size) {
            return new HomeVideoEntity[size];
        }
    };
}
