/*
 * Holds one post for a multi-type list. It extends the shared post data of BasePostBean with
 * author details, counters, int and boolean flags, nested media and community objects, location
 * and link data. Most fields carry a JsonFieldName key, and the getters and setters read and write
 * the fields directly with no checks. writeToParcel and the Parcel constructor handle the fields
 * in exactly the same sequence, each after the superclass has written or read its own part.
 * getItemType hands displayType to a MultiItemEntity-based adapter so each post reports its own
 * view type.
 */
package com.selsavex.zixun.model.post;

import android.os.Parcel;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.ShareEntity;
import com.selsavex.zixun.model.community.CommunityBaseEntity;
import com.selsavex.zixun.model.community.note.VideoEntity;
import com.selsavex.zixun.model.post.base.BasePostBean;

import java.util.List;

/**
 * Being a MultiItemEntity lets a multi-type adapter ask each item for its type. Here that type is
 * displayType, not the field named type.
 */
public class PostItemBean extends BasePostBean implements MultiItemEntity {

    /**
     * The five strings initialised to "" (linkUrl, linkText, userName, firstContentText,
     * displayTime) keep that value only in objects made with the no-arg constructor, until a
     * setter runs. The Parcel constructor overwrites them with whatever readString returns, which
     * is null if null was written.
     */
    @JsonFieldName("link_url")
    private String linkUrl = "";
    @JsonFieldName("link_text")
    private String linkText = "";
    @JsonFieldName("user_id")
    private String userId;
    @JsonFieldName("user_name")
    private String userName = "";
    @JsonFieldName("user_avatar")
    private String userAvatar;
    @JsonFieldName("user_link")
    private String userLink;
    /**
     * type has no key annotation and is separate from displayType; only displayType feeds
     * getItemType.
     */
    private int type;
    @JsonFieldName("first_content_text")
    private String firstContentText = "";
    @JsonFieldName("display_time")
    private String displayTime = "";

    @JsonFieldName("create_time")
    private String createTime;
    /**
     * isTop, isDown, isRecommend and isLocked are int flags. isTop() and isRecommend() treat only
     * the value 1 as true, while getIsTop and the other raw getters return the number unchanged.
     */
    @JsonFieldName("is_top")
    private int isTop;
    @JsonFieldName("is_down")
    private int isDown;
    @JsonFieldName("is_recommend")
    private int isRecommend;
    @JsonFieldName("recommend_level")
    private int recommendLevel;
    @JsonFieldName("is_locked")
    private int isLocked;
    @JsonFieldName("verify_status")
    private int verifyStatus;
    @JsonFieldName("browse_count")
    private int browseCount;
    /**
     * browseCountFormat is a separate text form of the count. setBrowseCount does not touch it, so
     * the two stay in step only if both are set.
     */
    @JsonFieldName("format_browse_count")
    private String browseCountFormat;
    @JsonFieldName("comment_count")
    private int commentCount;
    @JsonFieldName("support_count")
    private int supportCount;
    @JsonFieldName("cover_image_url")
    private String coverImageUrl;

    /**
     * The four has* flags are each stored in the parcel as one byte, 1 for true and 0 for false.
     */
    @JsonFieldName("has_supported")
    private boolean hasSupported;
    @JsonFieldName("has_vote")
    private boolean hasVote;
    @JsonFieldName("has_attention")
    private boolean hasAttention;
    @JsonFieldName("has_collected")
    private boolean hasCollected;
    /**
     * share is written with writeParcelable, which also records a null, so a post without share
     * data comes back with share still null.
     */
    private ShareEntity share;

    /**
     * 是否已阅读
     */
    private boolean hasRead;
    /**
     * The three Parcelable lists (imgList, hotActivity, contentList) go through writeTypedList and
     * createTypedArrayList. A null list reads back as null, and an empty one as a new empty
     * ArrayList.
     */
    @JsonFieldName("image_list")
    private List<ImageEntity> imgList;
    /**
     * community and master have the same type but are separate references, written and read in
     * that order.
     */
    @JsonFieldName("community_new")
    private CommunityBaseEntity community;
    @JsonFieldName("community_master")
    private CommunityBaseEntity master;
    private VideoEntity video;
    /**
     * displayType is the value getItemType returns, so setDisplayType changes how a multi-type
     * adapter classifies this item.
     */
    @JsonFieldName("display_type")
    private int displayType;
    /**
     * This per-item list is distinct from the page-level hotActivity list held by PostListEntity.
     */
    private List<ActivityBean> hotActivity;
    private VoteEntity vote;
    @JsonFieldName("content_list")
    private List<PostContentEntity> contentList;
    @JsonFieldName("store_link_url")
    private String storeLinkUrl;
    private String city;
    private String street;
    @JsonFieldName("forum_level_icon")
    private String levelIcon;
    @JsonFieldName("forum_level")
    private String forumLevel;
    @JsonFieldName("professor_tag")
    private String professorTag;
    @JsonFieldName("located_floor")
    private int locatedFloor;
    @JsonFieldName("vr_url")
    private String vrUrl;
    @JsonFieldName("vr_cover_img")
    private String vrCoverImg;
    @JsonFieldName("admin_tag")
    private String adminTag;
    @JsonFieldName("format_time")
    private String formatTime;
    /**
     * true 显示订阅,false隐藏订阅
     */
    @JsonFieldName("show_subscribe")
    private boolean showSubscribe;
    /**
     * 抽奖活动 link
     */
    @JsonFieldName("lottery_link")
    private String lotteryLink;
    /**
     * shop id
     */
    @JsonFieldName("shop_id")
    private String shopId;
    @JsonFieldName("can_edit")
    private boolean canEdit;


    /**
     * 标签列表
     */
    @JsonFieldName("label_list")
    private List<String> labelList;

    /**
     * Leaves fields at their initial values: "" for the five initialised strings, null for other
     * references, and 0 or false for primitives.
     */
    public PostItemBean() {
    }

    public String getAdminTag() {
        return adminTag;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public String getBrowseCountFormat() {
        return browseCountFormat;
    }

    public String getCity() {
        return city;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public CommunityBaseEntity getCommunity() {
        return community;
    }

    public List<PostContentEntity> getContentList() {
        return contentList;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public int getDisplayType() {
        return displayType;
    }

    public String getFirstContentText() {
        return firstContentText;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public String getForumLevel() {
        return forumLevel;
    }

    public List<ActivityBean> getHotActivity() {
        return hotActivity;
    }

    public List<ImageEntity> getImgList() {
        return imgList;
    }

    public int getIsDown() {
        return isDown;
    }

    public int getIsLocked() {
        return isLocked;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public int getIsTop() {
        return isTop;
    }

    /**
     * Returns displayType unchanged; for example, display_type 2 gives item type 2. The type field
     * plays no part.
     */
    @Override
    public int getItemType() {
        return displayType;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getLocatedFloor() {
        return locatedFloor;
    }

    public String getLotteryLink() {
        return lotteryLink;
    }

    public CommunityBaseEntity getMaster() {
        return master;
    }

    public String getProfessorTag() {
        return professorTag;
    }

    public int getRecommendLevel() {
        return recommendLevel;
    }

    public ShareEntity getShare() {
        return share;
    }

    public String getShopId() {
        return shopId;
    }

    public String getStoreLinkUrl() {
        return storeLinkUrl;
    }

    public String getStreet() {
        return street;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public int getType() {
        return type;
    }

    public String getUserAvatar() {
        return userAvatar;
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

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public VoteEntity getVote() {
        return vote;
    }

    public String getVrCoverImg() {
        return vrCoverImg;
    }

    public String getVrUrl() {
        return vrUrl;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public boolean isHasAttention() {
        return hasAttention;
    }

    public boolean isHasCollected() {
        return hasCollected;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public boolean isHasSupported() {
        return hasSupported;
    }

    public boolean isHasVote() {
        return hasVote;
    }

    /**
     * Only 1 counts as recommended: isRecommend 1 gives true, while 0 or 2 give false.
     * recommendLevel is not consulted.
     */
    public boolean isRecommend() {
        return isRecommend == 1;
    }

    public boolean isShowSubscribe() {
        return showSubscribe;
    }

    /**
     * Follows the same rule as isRecommend(): isTop 1 gives true and any other value gives false.
     */
    public boolean isTop() {
        return isTop == 1;
    }

    /**
     * Setters store the given reference by direct assignment, so a list passed in is kept as is,
     * and later changes to the caller's list show up here.
     */
    public void setAdminTag(String adminTag) {
        this.adminTag = adminTag;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public void setBrowseCountFormat(String browseCountFormat) {
        this.browseCountFormat = browseCountFormat;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommunity(CommunityBaseEntity community) {
        this.community = community;
    }

    public void setContentList(List<PostContentEntity> contentList) {
        this.contentList = contentList;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setFirstContentText(String firstContentText) {
        this.firstContentText = firstContentText;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setForumLevel(String forumLevel) {
        this.forumLevel = forumLevel;
    }

    public void setHasAttention(boolean hasAttention) {
        this.hasAttention = hasAttention;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public void setHasSupported(boolean hasSupported) {
        this.hasSupported = hasSupported;
    }

    public void setHasVote(boolean hasVote) {
        this.hasVote = hasVote;
    }

    public void setHotActivity(List<ActivityBean> hotActivity) {
        this.hotActivity = hotActivity;
    }

    public void setImgList(List<ImageEntity> imgList) {
        this.imgList = imgList;
    }

    public void setIsDown(int isDown) {
        this.isDown = isDown;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLocatedFloor(int locatedFloor) {
        this.locatedFloor = locatedFloor;
    }

    public void setLotteryLink(String lotteryLink) {
        this.lotteryLink = lotteryLink;
    }

    public void setMaster(CommunityBaseEntity master) {
        this.master = master;
    }

    public void setProfessorTag(String professorTag) {
        this.professorTag = professorTag;
    }

    public void setRecommendLevel(int recommendLevel) {
        this.recommendLevel = recommendLevel;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShowSubscribe(boolean showSubscribe) {
        this.showSubscribe = showSubscribe;
    }

    public void setStoreLinkUrl(String storeLinkUrl) {
        this.storeLinkUrl = storeLinkUrl;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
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

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public void setVideo(VideoEntity video) {
        this.video = video;
    }

    public void setVote(VoteEntity vote) {
        this.vote = vote;
    }

    public void setVrCoverImg(String vrCoverImg) {
        this.vrCoverImg = vrCoverImg;
    }

    public void setVrUrl(String vrUrl) {
        this.vrUrl = vrUrl;
    }

    /**
     * Writes the superclass part first, then this class's fields in a fixed sequence that differs
     * from declaration order; for example, firstContentText follows coverImageUrl and displayTime
     * follows displayType. The Parcel constructor reads in the identical sequence, so a new field
     * must go at the same position in both, or every later value is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.linkUrl);
        dest.writeString(this.linkText);
        dest.writeInt(this.type);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userAvatar);
        dest.writeString(this.userLink);
        dest.writeString(this.createTime);
        dest.writeInt(this.isTop);
        dest.writeInt(this.isDown);
        dest.writeInt(this.isRecommend);
        dest.writeInt(this.recommendLevel);
        dest.writeInt(this.isLocked);
        dest.writeInt(this.verifyStatus);
        dest.writeInt(this.browseCount);
        dest.writeString(this.browseCountFormat);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.supportCount);
        dest.writeString(this.coverImageUrl);
        dest.writeString(this.firstContentText);
        dest.writeByte(this.hasSupported ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasVote ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasAttention ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasCollected ? (byte) 1 : (byte) 0);
        // Nested objects are written together with their class names so readParcelable can rebuild
        // them. The caller's flags are passed on unchanged.
        dest.writeParcelable(this.share, flags);
        dest.writeTypedList(this.imgList);
        dest.writeParcelable(this.community, flags);
        dest.writeParcelable(this.master, flags);
        dest.writeParcelable(this.video, flags);
        dest.writeInt(this.displayType);
        dest.writeString(this.displayTime);
        dest.writeTypedList(this.hotActivity);
        dest.writeParcelable(this.vote, flags);
        dest.writeTypedList(this.contentList);
        dest.writeString(this.storeLinkUrl);
        dest.writeString(this.levelIcon);
        dest.writeString(this.forumLevel);
        dest.writeString(this.professorTag);
        dest.writeInt(this.locatedFloor);
        // hasRead is written here, after locatedFloor, not next to the other boolean flags, and
        // the reader mirrors that position.
        dest.writeByte(this.hasRead ? (byte) 1 : (byte) 0);
        dest.writeString(this.city);
        dest.writeString(this.street);
        dest.writeString(this.vrUrl);
        dest.writeString(this.vrCoverImg);
        dest.writeString(this.adminTag);
        dest.writeString(this.formatTime);
        dest.writeByte(this.showSubscribe ? (byte) 1 : (byte) 0);
        dest.writeString(this.lotteryLink);
        dest.writeString(this.shopId);
        dest.writeByte(this.canEdit ? (byte) 1 : (byte) 0);
        // writeStringList pairs with createStringArrayList in the same way as the typed lists,
        // restoring a null list as null.
        dest.writeStringList(this.labelList);
    }

    /**
     * Rebuilds an item in the write order of writeToParcel. As a trace, a true hasSupported is
     * written as byte 1 and read back as 1 != 0, which is true.
     */
    public PostItemBean(Parcel in) {
        super(in);
        this.linkUrl = in.readString();
        this.linkText = in.readString();
        this.type = in.readInt();
        this.userId = in.readString();
        this.userName = in.readString();
        this.userAvatar = in.readString();
        this.userLink = in.readString();
        this.createTime = in.readString();
        this.isTop = in.readInt();
        this.isDown = in.readInt();
        this.isRecommend = in.readInt();
        this.recommendLevel = in.readInt();
        this.isLocked = in.readInt();
        this.verifyStatus = in.readInt();
        this.browseCount = in.readInt();
        this.browseCountFormat = in.readString();
        this.commentCount = in.readInt();
        this.supportCount = in.readInt();
        this.coverImageUrl = in.readString();
        this.firstContentText = in.readString();
        this.hasSupported = in.readByte() != 0;
        this.hasVote = in.readByte() != 0;
        this.hasAttention = in.readByte() != 0;
        this.hasCollected = in.readByte() != 0;
        // Each nested object is read with its own class's loader, and a null written by
        // writeParcelable comes back as null.
        this.share = in.readParcelable(ShareEntity.class.getClassLoader());
        // createTypedArrayList needs the element type's CREATOR, so ImageEntity, ActivityBean and
        // PostContentEntity each supply one.
        this.imgList = in.createTypedArrayList(ImageEntity.CREATOR);
        this.community = in.readParcelable(CommunityBaseEntity.class.getClassLoader());
        this.master = in.readParcelable(CommunityBaseEntity.class.getClassLoader());
        this.video = in.readParcelable(VideoEntity.class.getClassLoader());
        this.displayType = in.readInt();
        this.displayTime = in.readString();
        this.hotActivity = in.createTypedArrayList(ActivityBean.CREATOR);
        this.vote = in.readParcelable(VoteEntity.class.getClassLoader());
        this.contentList = in.createTypedArrayList(PostContentEntity.CREATOR);
        this.storeLinkUrl = in.readString();
        this.levelIcon = in.readString();
        this.forumLevel = in.readString();
        this.professorTag = in.readString();
        this.locatedFloor = in.readInt();
        this.hasRead = in.readByte() != 0;
        this.city = in.readString();
        this.street = in.readString();
        this.vrUrl = in.readString();
        this.vrCoverImg = in.readString();
        this.adminTag = in.readString();
        this.formatTime = in.readString();
        this.showSubscribe = in.readByte() != 0;
        this.lotteryLink = in.readString();
        this.shopId = in.readString();
        this.canEdit = in.readByte() != 0;
        this.labelList = in.createStringArrayList();
    }

    /**
     * Returning 0 declares that the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field to rebuild items. createFromParcel hands the
     * Parcel to the constructor above, and newArray returns an array of nulls of the requested
     * length.
     */
    public static final Creator<PostItemBean> CREATOR = new Creator<PostItemBean>() {
        @Override
        public PostItemBean createFromParcel(Parcel source) {
            return new PostItemBean(source);
        }

        @Override
        public PostItemBean[] newArray(int size) {
            return new PostItemBean[size];
        }
    };
}
