/*
 * Full detail record for one article: counts, author fields, share data, tags, video fields and a
 * list of content blocks. It is filled through setters, and its fields carry JSON key names
 * through JsonFieldName. It moves between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor form one contract: each read follows the write sequence exactly, so a
 * field added or moved must change both in lockstep. Nested ShareEntity and VideoTopicEntity
 * values travel as Parcelables. The content list travels as a typed list rebuilt through
 * ArticleContentEntity.CREATOR.
 */
package com.selsavex.zixun.model.article;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.ShareEntity;
import com.selsavex.zixun.model.video.VideoTopicEntity;

import java.util.List;

public class ArticleDetailInfo implements Parcelable {
    private String id;
    private String title;
    private String description;
    @JsonFieldName("user_id")
    private String userId;
    @JsonFieldName("user_name")
    private String userName;
    @JsonFieldName("user_photo_url")
    private String userPhotoUrl;
    @JsonFieldName("user_link")
    private String userLink;
    /**
     * Raw counts are ints, while formatViewCount and formatFavoriteCount are separate strings with
     * no link in this class. For example, setFavoriteCount(5) leaves getFormatFavoriteCount
     * unchanged.
     */
    @JsonFieldName("view_count")
    private int viewCount;
    @JsonFieldName("support_count")
    private int supportCount;
    @JsonFieldName("comment_count")
    private int commentCount;
    @JsonFieldName("favorite_count")
    private int favoriteCount;
    @JsonFieldName("format_favorite_count")
    private String formatFavoriteCount;
    /**
     * Per-viewer flags. In the parcel each one is a single byte: 1 for true, 0 for false.
     */
    @JsonFieldName("has_supported")
    private boolean hasSupported;
    @JsonFieldName("has_collected")
    private boolean hasCollected;
    @JsonFieldName("has_subscribed")
    private boolean hasSubscribed;
    @JsonFieldName("share_link")
    private String shareLink;
    @JsonFieldName("share_image")
    private String shareImage;
    @JsonFieldName("video_url")
    private String videoUrl;
    @JsonFieldName("catid")
    private int catId;
    /**
     * May be null. writeStringList and createStringArrayList carry a null list through the parcel
     * as null, not as an empty list.
     */
    @JsonFieldName("tag_list")
    private List<String> tagList;
    @JsonFieldName("format_input_time")
    private String formatInputTime;
    @JsonFieldName("format_view_count")
    private String formatViewCount;
    @JsonFieldName("copy_from")
    private String copyFrom;
    /**
     * Returned as-is by getContentList, so edits made through the returned list change this
     * object.
     */
    @JsonFieldName("content_list")
    private List<ArticleContentEntity> contentList;
    @JsonFieldName("img_num")
    private int imgNum;
    /**
     * Has no JsonFieldName annotation, unlike most fields here. It is still parcelled, as the last
     * int.
     */
    private int type;
    /**
     * These public fields have no accessors, so callers use the fields directly.
     */
    @JsonFieldName("thumb")
    public String thumb;
    @JsonFieldName("video_direction")
    public int videoDirection;
    @JsonFieldName("video_topic")
    public VideoTopicEntity videoTopic;

    /**
     * Has no JsonFieldName annotation. It is parcelled as a nested Parcelable after the content
     * list.
     */
    private ShareEntity share;

    /**
     * Leaves every field at its Java default: null references, 0 counts and false flags.
     */
    public ArticleDetailInfo() {
    }

    public int getCatId() {
        return catId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<ArticleContentEntity> getContentList() {
        return contentList;
    }

    public String getCopyFrom() {
        return copyFrom;
    }

    public String getDescription() {
        return description;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public String getFormatFavoriteCount() {
        return formatFavoriteCount;
    }

    public String getFormatInputTime() {
        return formatInputTime;
    }

    public String getFormatViewCount() {
        return formatViewCount;
    }

    public String getId() {
        return id;
    }

    public int getImgNum() {
        return imgNum;
    }

    public ShareEntity getShare() {
        return share;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareLink() {
        return shareLink;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserLink() {
        return userLink;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getViewCount() {
        return viewCount;
    }

    public boolean isHasCollected() {
        return hasCollected;
    }

    public boolean isHasSubscribed() {
        return hasSubscribed;
    }

    public boolean isHasSupported() {
        return hasSupported;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContentList(List<ArticleContentEntity> contentList) {
        this.contentList = contentList;
    }

    public void setCopyFrom(String copyFrom) {
        this.copyFrom = copyFrom;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setFormatFavoriteCount(String formatFavoriteCount) {
        this.formatFavoriteCount = formatFavoriteCount;
    }

    public void setFormatInputTime(String formatInputTime) {
        this.formatInputTime = formatInputTime;
    }

    public void setFormatViewCount(String formatViewCount) {
        this.formatViewCount = formatViewCount;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public void setHasSubscribed(boolean hasSubscribed) {
        this.hasSubscribed = hasSubscribed;
    }

    public void setHasSupported(boolean hasSupported) {
        this.hasSupported = hasSupported;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgNum(int imgNum) {
        this.imgNum = imgNum;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLink(String userLink) {
        this.userLink = userLink;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhotoUrl(String userPhotoUrl) {
        this.userPhotoUrl = userPhotoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Returns 0, declaring no file descriptors in the flattened data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in a fixed order that the Parcel constructor repeats read for read. videoTopic sits
     * between formatViewCount and copyFrom rather than in declaration order, and share comes after
     * the content list. Inserting a field therefore means updating both methods at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userPhotoUrl);
        dest.writeString(this.userLink);
        dest.writeInt(this.viewCount);
        dest.writeInt(this.supportCount);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.favoriteCount);
        dest.writeString(this.formatFavoriteCount);
        // Booleans go as single bytes; for example, hasSupported true writes 1. The constructor
        // maps any non-zero byte back to true.
        dest.writeByte(this.hasSupported ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasCollected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasSubscribed ? (byte) 1 : (byte) 0);
        dest.writeString(this.shareLink);
        dest.writeString(this.shareImage);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.catId);
        dest.writeStringList(this.tagList);
        dest.writeString(this.formatInputTime);
        dest.writeString(this.formatViewCount);
        // Writes the nested object's class name and contents, or a null marker, so readParcelable
        // can rebuild it with the right class loader.
        dest.writeParcelable(this.videoTopic, flags);
        dest.writeString(this.copyFrom);
        // Writes the list size and then each element without its class name. That is why the read
        // side must be given ArticleContentEntity.CREATOR explicitly.
        dest.writeTypedList(this.contentList);
        dest.writeParcelable(this.share, flags);
        dest.writeInt(this.imgNum);
        dest.writeInt(this.type);
    }

    /**
     * The Android framework uses this to rebuild instances. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<ArticleDetailInfo> CREATOR = new Creator<ArticleDetailInfo>() {
        @Override
        public ArticleDetailInfo createFromParcel(Parcel source) {
            return new ArticleDetailInfo(source);
        }

        @Override
        public ArticleDetailInfo[] newArray(int size) {
            return new ArticleDetailInfo[size];
        }
    };

    /**
     * Mirrors writeToParcel read for read, so a single skipped or extra read shifts every later
     * value. For instance, dropping the supportCount read would hand supportCount's value to
     * commentCount.
     */
    public ArticleDetailInfo(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.userPhotoUrl = in.readString();
        this.userLink = in.readString();
        this.viewCount = in.readInt();
        this.supportCount = in.readInt();
        this.commentCount = in.readInt();
        this.favoriteCount = in.readInt();
        this.formatFavoriteCount = in.readString();
        this.hasSupported = in.readByte() != 0;
        this.hasCollected = in.readByte() != 0;
        this.hasSubscribed = in.readByte() != 0;
        this.shareLink = in.readString();
        this.shareImage = in.readString();
        this.videoUrl = in.readString();
        this.catId = in.readInt();
        this.tagList = in.createStringArrayList();
        this.formatInputTime = in.readString();
        this.formatViewCount = in.readString();
        // Uses VideoTopicEntity's class loader so the nested class named in the parcel can be
        // found. The result is null if null was written.
        this.videoTopic = in.readParcelable(VideoTopicEntity.class.getClassLoader());
        this.copyFrom = in.readString();
        // Rebuilds the list with ArticleContentEntity.CREATOR. A null list written on the other
        // side comes back as null.
        this.contentList = in.createTypedArrayList(ArticleContentEntity.CREATOR);
        this.share = in.readParcelable(ShareEntity.class.getClassLoader());
        this.imgNum = in.readInt();
        this.type = in.readInt();
    }
}
