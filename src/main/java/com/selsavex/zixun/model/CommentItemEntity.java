/*
 * Holds one row of a comment or note list: server fields mapped through JsonFieldName, view flags
 * such as expansion and last-row markers, and an itemType. The adapter library reads itemType
 * through the MultiItemEntity interface to pick a row layout. A few methods derive meaning from
 * raw fields, such as isRecommend from an int and isCommentDelete from a status string. It extends
 * BaseEntity and implements Parcelable, so the Parcel constructor and writeToParcel must stay
 * mirror images: superclass state first, then every field in one fixed order, with booleans as
 * single bytes and both image lists as typed lists of ImageEntity.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.post.PostContentEntity;

import java.util.List;

/**
 * Each field with a JsonFieldName annotation is bound to that JSON key; the other fields are set
 * through setters or the parcel.
 */
public class CommentItemEntity extends BaseEntity implements Parcelable, MultiItemEntity {

    /**
     * 回复的标题部分
     */
    public static final int ITEM_TYPE_COMMENT_TITLE = 0;
    /**
     * 回复内容
     */
    public static final int ITEM_TYPE_COMMENT_CONTENT = 1;

    /**
     * 笔记-文字块
     */
    public static final int ITEM_TYPE_NOTE_TEXT = 2;

    /**
     * 笔记-图片模块
     */
    public static final int ITEM_TYPE_NOTE_IMG = 3;

    /**
     * 笔记-音频
     */
    public static final int ITEM_TYPE_AUDIO = 4;

    /**
     * 笔记-其他
     */
    public static final int ITEM_TYPE_NOTE_OTHER = 5;

    /**
     * 笔记-标签栏
     */
    public static final int ITEM_TYPE_TAB = 6;

    /**
     * Starts as ITEM_TYPE_COMMENT_CONTENT, so a row is a comment body until setItemType picks
     * another layout constant.
     */
    private int itemType = ITEM_TYPE_COMMENT_CONTENT;

    /**
     * These three flags are view state: they carry no JSON key, but they still survive a parcel
     * round trip.
     */
    private boolean isLast;

    private boolean isExpand;

    private boolean isCommentExpand;

    private int gold;

    @JsonFieldName("comment_id")
    private String commentId;

    /**
     * Only the exact string "0" marks the comment as deleted in isCommentDelete; null or any other
     * value counts as present.
     */
    @JsonFieldName("commentStatus")
    private String commentStatus;

    @JsonFieldName("comment_content")
    private String commentContent;

    @JsonFieldName("user_link")
    private String userLink;

    @JsonFieldName("comment_user_link")
    private String commentUserLink;

    private String link;

    private String id;

    @JsonFieldName("comment_user_name")
    private String commentUserName;

    @JsonFieldName("comment_user_id")
    private String commentUserId;

    @JsonFieldName("user_id")
    private String userId;

    @JsonFieldName("user_name")
    private String userName;

    @JsonFieldName("user_photo")
    private String userPhoto;

    @JsonFieldName("add_time")
    private String addTime;

    @JsonFieldName("format_time")
    private String formatTime;

    private String content;

    @JsonFieldName("support_count")
    private int supportCount;

    @JsonFieldName("reply_count")
    private int replyCount;

    @JsonFieldName("has_supported")
    private boolean hasSupported;

    @JsonFieldName("has_attention")
    private boolean hasAttention;

    @JsonFieldName("is_self")
    private boolean isSelf;

    /**
     * Holds the row's own images, while commImageList further down holds the images under
     * comment_image_list; both are parcelled as typed ImageEntity lists.
     */
    @JsonFieldName("image_list")
    private List<ImageEntity> imageList;

    private int floor;

    @JsonFieldName("comment_floor")
    private int commentFloor;

    @JsonFieldName("comment_image_list")
    private List<ImageEntity> commImageList;

    /**
     * Kept as a long and written with writeLong, unlike gold, which is an int.
     */
    @JsonFieldName("coins")
    private long coins;

    /**
     * Kept as a raw int; isRecommend() turns it into a boolean.
     */
    @JsonFieldName("is_recommend")
    private int isRecommend;

    @JsonFieldName("forum_level")
    private String forumLevel;

    @JsonFieldName("forum_level_icon")
    private String levelIcon;

    @JsonFieldName("admin_tag")
    private String adminTag;

    @JsonFieldName("professor_tag")
    private String professorTag;

    @JsonFieldName("recommend_level")
    private int recommendLevel;

    private String posterId;

    private boolean isHot;

    /**
     * A nested parcelable written last; getPostContentEntity and setPostContentEntity expose it
     * under a different name from the field.
     */
    private PostContentEntity entity;

    public CommentItemEntity() {
        itemType = ITEM_TYPE_COMMENT_CONTENT;
    }

    /**
     * Must read values in exactly the order writeToParcel writes them, since a parcel has no field
     * names; one read out of place shifts every later value.
     */
    public CommentItemEntity(Parcel in) {
        // BaseEntity's part of the parcel comes first, so the superclass constructor has to
        // consume it before any field here is read.
        super(in);
        itemType = ITEM_TYPE_COMMENT_CONTENT;
        // itemType is the first value after the superclass state, matching the first writeInt in
        // writeToParcel.
        itemType = in.readInt();
        // Any non-zero byte reads as true, mirroring the 1 or 0 byte that writeToParcel writes for
        // each boolean.
        isLast = in.readByte() != 0;
        isExpand = in.readByte() != 0;
        isCommentExpand = in.readByte() != 0;
        gold = in.readInt();
        commentId = in.readString();
        commentStatus = in.readString();
        commentContent = in.readString();
        userLink = in.readString();
        commentUserLink = in.readString();
        link = in.readString();
        id = in.readString();
        commentUserName = in.readString();
        commentUserId = in.readString();
        userId = in.readString();
        userName = in.readString();
        userPhoto = in.readString();
        addTime = in.readString();
        formatTime = in.readString();
        content = in.readString();
        supportCount = in.readInt();
        replyCount = in.readInt();
        hasSupported = in.readByte() != 0;
        hasAttention = in.readByte() != 0;
        isSelf = in.readByte() != 0;
        // Rebuilds the list with ImageEntity.CREATOR; a list written as null comes back as null,
        // not as an empty list.
        imageList = in.createTypedArrayList(ImageEntity.CREATOR);
        floor = in.readInt();
        commentFloor = in.readInt();
        commImageList = in.createTypedArrayList(ImageEntity.CREATOR);
        coins = in.readLong();
        isRecommend = in.readInt();
        forumLevel = in.readString();
        levelIcon = in.readString();
        adminTag = in.readString();
        professorTag = in.readString();
        recommendLevel = in.readInt();
        posterId = in.readString();
        isHot = in.readByte() != 0;
        // PostContentEntity's class loader is passed so the nested object can be found when the
        // parcel is unmarshalled.
        entity = in.readParcelable(PostContentEntity.class.getClassLoader());
    }

    /**
     * Any positive value counts as recommended: 2 gives true, while 0 or a negative value gives
     * false.
     */
    public boolean isRecommend() {
        return getIsRecommend() > 0;
    }

    /**
     * Calling equals on the literal means a null commentStatus returns false instead of throwing.
     */
    public boolean isCommentDelete() {
        return "0".equals(commentStatus);
    }

    public boolean isCommentExpand() {
        return isCommentExpand;
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isLast() {
        return isLast;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAdminTag() {
        return adminTag;
    }

    public long getCoins() {
        return coins;
    }

    public List<ImageEntity> getCommImageList() {
        return commImageList;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public int getCommentFloor() {
        return commentFloor;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public String getCommentUserLink() {
        return commentUserLink;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public String getContent() {
        return content;
    }

    public int getFloor() {
        return floor;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public String getForumLevel() {
        return forumLevel;
    }

    public int getGold() {
        return gold;
    }

    public boolean isHasAttention() {
        return hasAttention;
    }

    public boolean isHasSupported() {
        return hasSupported;
    }

    public String getId() {
        return id;
    }

    public List<ImageEntity> getImageList() {
        return imageList;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    /**
     * The adapter uses this value to choose a layout; it returns whatever was last stored, with no
     * check against the ITEM_TYPE constants.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getLink() {
        return link;
    }

    public String getPosterId() {
        return posterId;
    }

    public String getProfessorTag() {
        return professorTag;
    }

    public int getRecommendLevel() {
        return recommendLevel;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getSupportCount() {
        return supportCount;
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

    public String getUserPhoto() {
        return userPhoto;
    }

    public PostContentEntity getPostContentEntity() {
        return entity;
    }

    public void setCommentExpand(boolean commentExpand) {
        isCommentExpand = commentExpand;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAdminTag(String adminTag) {
        this.adminTag = adminTag;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public void setCommImageList(List<ImageEntity> commImageList) {
        this.commImageList = commImageList;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentFloor(int commentFloor) {
        this.commentFloor = commentFloor;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    public void setCommentUserLink(String commentUserLink) {
        this.commentUserLink = commentUserLink;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setForumLevel(String forumLevel) {
        this.forumLevel = forumLevel;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setHasAttention(boolean hasAttention) {
        this.hasAttention = hasAttention;
    }

    public void setHasSupported(boolean hasSupported) {
        this.hasSupported = hasSupported;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageList(List<ImageEntity> imageList) {
        this.imageList = imageList;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    /**
     * Stored as given with no range check, and sent through the parcel right after the superclass
     * state.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPosterId(String posterId) {
        this.posterId = posterId;
    }

    public void setPostContentEntity(PostContentEntity entity) {
        this.entity = entity;
    }

    public void setProfessorTag(String professorTag) {
        this.professorTag = professorTag;
    }

    public void setRecommendLevel(int recommendLevel) {
        this.recommendLevel = recommendLevel;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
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

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild instances, so this name must
     * not change.
     */
    public static final Creator<CommentItemEntity> CREATOR = new Creator<CommentItemEntity>() {
        @Override
        public CommentItemEntity createFromParcel(Parcel in) {
            return new CommentItemEntity(in);
        }

        @Override
        public CommentItemEntity[] newArray(int size) {
            return new CommentItemEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its part first, which is the order the Parcel constructor reads it
        // back in.
        super.writeToParcel(dest, flags);
        dest.writeInt(itemType);
        dest.writeByte((byte) (isLast ? 1 : 0));
        dest.writeByte((byte) (isExpand ? 1 : 0));
        dest.writeByte((byte) (isCommentExpand ? 1 : 0));
        dest.writeInt(gold);
        dest.writeString(commentId);
        dest.writeString(commentStatus);
        dest.writeString(commentContent);
        dest.writeString(userLink);
        dest.writeString(commentUserLink);
        dest.writeString(link);
        dest.writeString(id);
        dest.writeString(commentUserName);
        dest.writeString(commentUserId);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(userPhoto);
        dest.writeString(addTime);
        dest.writeString(formatTime);
        dest.writeString(content);
        dest.writeInt(supportCount);
        dest.writeInt(replyCount);
        dest.writeByte((byte) (hasSupported ? 1 : 0));
        dest.writeByte((byte) (hasAttention ? 1 : 0));
        dest.writeByte((byte) (isSelf ? 1 : 0));
        // writeTypedList also accepts null, and the reader then rebuilds null.
        dest.writeTypedList(imageList);
        dest.writeInt(floor);
        dest.writeInt(commentFloor);
        dest.writeTypedList(commImageList);
        dest.writeLong(coins);
        dest.writeInt(isRecommend);
        dest.writeString(forumLevel);
        dest.writeString(levelIcon);
        dest.writeString(adminTag);
        dest.writeString(professorTag);
        dest.writeInt(recommendLevel);
        dest.writeString(posterId);
        dest.writeByte((byte) (isHot ? 1 : 0));
        // Passes the caller's flags on to the nested object's own writeToParcel.
        dest.writeParcelable(entity, flags);
    }
}
