/*
 * Holds a page of video records and passes it between components as a Parcel. The outer entity
 * writes its base-class state and then the records as a typed list. Each VideoBean writes thirteen
 * values whose wire order differs from their declaration order, and its Parcel constructor must
 * read them in that same wire order. The static CREATOR fields let the Parcel API rebuild the list
 * entity and each bean.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;
import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class VideoListEntity extends BaseListEntity {

    /**
     * A null list survives parceling as null, since writeTypedList and createTypedArrayList keep
     * the null marker.
     */
    private List<VideoBean> records;

    public static class VideoBean implements Parcelable{

        private String id;
        private String title;
        @JsonFieldName("views")
        private String viewCount;
        @JsonFieldName("format_time")
        private String time;
        @JsonFieldName("img_style")
        private String imgStyle;
        private String source;
        @JsonFieldName("source_photo_url")
        private String sourcePhotoUrl;
        @JsonFieldName("cover_img")
        private String coverImage;
        @JsonFieldName("video_time")
        private String videoTime;
        @JsonFieldName("has_subscribed")
        private boolean hasSubscribed;
        @JsonFieldName("modal_type")
        private int modalType;
        @JsonFieldName("entity_type")
        private int entityType;
        private String link;

        public VideoBean() {
        }

        public String getCoverImage() {
            return coverImage;
        }

        public int getEntityType() {
            return entityType;
        }

        public String getId() {
            return id;
        }

        public String getImgStyle() {
            return imgStyle;
        }

        public String getLink() {
            return link;
        }

        public int getModalType() {
            return modalType;
        }

        public String getSource() {
            return source;
        }

        public String getSourcePhotoUrl() {
            return sourcePhotoUrl;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public String getViewCount() {
            return viewCount;
        }

        public boolean isHasSubscribed() {
            return hasSubscribed;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public void setEntityType(int entityType) {
            this.entityType = entityType;
        }

        public void setHasSubscribed(boolean hasSubscribed) {
            this.hasSubscribed = hasSubscribed;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgStyle(String imgStyle) {
            this.imgStyle = imgStyle;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setModalType(int modalType) {
            this.modalType = modalType;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSourcePhotoUrl(String sourcePhotoUrl) {
            this.sourcePhotoUrl = sourcePhotoUrl;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }

        public void setViewCount(String viewCount) {
            this.viewCount = viewCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Wire order is id, title, viewCount, time, imgStyle, source, hasSubscribed, modalType,
         * entityType, link, coverImage, videoTime, sourcePhotoUrl. The last four come after the
         * numeric fields rather than where they are declared, and the constructor below reads the
         * same sequence. A new field must go at the same position on both sides, otherwise every
         * later readString or readInt picks up its neighbour's value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.viewCount);
            dest.writeString(this.time);
            dest.writeString(this.imgStyle);
            dest.writeString(this.source);
            // The boolean travels as one byte, 1 or 0, and the constructor treats any non-zero
            // byte as true.
            dest.writeByte(this.hasSubscribed ? (byte) 1 : (byte) 0);
            dest.writeInt(this.modalType);
            dest.writeInt(this.entityType);
            dest.writeString(this.link);
            dest.writeString(this.coverImage);
            dest.writeString(this.videoTime);
            dest.writeString(this.sourcePhotoUrl);
        }

        /**
         * Mirrors writeToParcel one value at a time; for example the fourth read fills time and
         * the eleventh fills coverImage, matching the fourth and eleventh writes.
         */
        public VideoBean(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.viewCount = in.readString();
            this.time = in.readString();
            this.imgStyle = in.readString();
            this.source = in.readString();
            this.hasSubscribed = in.readByte() != 0;
            this.modalType = in.readInt();
            this.entityType = in.readInt();
            this.link = in.readString();
            this.coverImage = in.readString();
            this.videoTime = in.readString();
            this.sourcePhotoUrl = in.readString();
        }

        /**
         * createTypedArrayList in the outer Parcel constructor uses this CREATOR to rebuild each
         * element of records.
         */
        public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
            @Override
            public VideoBean createFromParcel(Parcel in) {
                return new VideoBean(in);
            }

            @Override
            public VideoBean[] newArray(int size) {
                return new VideoBean[size];
            }
        };
    }

    public VideoListEntity() {
    }

    public List<VideoBean> getRecords() {
        return records;
    }

    public void setRecords(List<VideoBean> records) {
        this.records = records;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class state is written first because the Parcel constructor calls super(in) before
        // it reads records.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
    }

    public VideoListEntity(Parcel in) {
        super(in);
        this.records = in.createTypedArrayList(VideoBean.CREATOR);
    }

    /**
     * Returns 0 because nothing parceled here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoListEntity> CREATOR = new Creator<VideoListEntity>() {
        @Override
        public VideoListEntity createFromParcel(Parcel in) {
            return new VideoListEntity(in);
        }

        @Override
        public VideoListEntity[] newArray(int size) {
            return new VideoListEntity[size];
        }
    };
}
