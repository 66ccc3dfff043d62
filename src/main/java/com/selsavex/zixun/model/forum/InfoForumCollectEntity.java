/*
 * Describes one forum post in a collected list: browse, comment, support and virtual support
 * counts, author id and name, text and cover, time strings, a list of ImageEntity images, and the
 * viewer's own state as booleans (attention, collected, supported, vote). Most fields carry a
 * @JsonFieldName key, but id, status, title and type carry none. Every member is a plain field
 * with a getter and setter, and the nested ImageListBean holds a url with a width and height.
 */
package com.selsavex.zixun.model.forum;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.ImageEntity;

import java.util.List;

public class InfoForumCollectEntity {
	@JsonFieldName("browse_count")
	private int browseCount;
    @JsonFieldName("comment_count")
	private int commentCount;
    @JsonFieldName("community_master_id")
	private int communityMasterId;
    @JsonFieldName("cover_image_url")
	private String coverImageUrl;
    /**
     * createTime, updateTime and formatTime are all kept as raw strings, and nothing here parses
     * them, so any ordering or comparison of times is left to callers.
     */
    @JsonFieldName("create_time")
	private String createTime;
    /**
     * displayType is a bare int; the code gives its values no names and no checks, so any int is
     * accepted.
     */
    @JsonFieldName("display_type")
	private int displayType;
    @JsonFieldName("first_content_text")
	private String firstContentText;
    @JsonFieldName("format_time")
	private String formatTime;
    /**
     * The four has_* keys map to real booleans read through isHas... accessors. The is_locked,
     * is_recommend and is_top flags below are plain ints with getIs... getters, and no method here
     * turns those ints into booleans.
     */
    @JsonFieldName("has_attention")
	private boolean hasAttention;
    @JsonFieldName("has_collected")
	private boolean hasCollected;
    @JsonFieldName("has_supported")
	private boolean hasSupported;
    @JsonFieldName("has_vote")
	private boolean hasVote;
	private int id;
    /**
     * imageList stays null until set, so callers that iterate it must handle a null list as well
     * as an empty one.
     */
    @JsonFieldName("image_list")
	private List<ImageEntity>imageList;
    @JsonFieldName("is_locked")
	private int isLocked;
    @JsonFieldName("is_recommend")
	private int isRecommend;
    @JsonFieldName("is_top")
	private int isTop;
	private int status;
    /**
     * supportCount and virtualSupportCount are stored separately, and no method here adds them
     * together.
     */
    @JsonFieldName("support_count")
	private int supportCount;
	private String title;
	private int type;
    @JsonFieldName("update_time")
	private String updateTime;
    @JsonFieldName("user_id")
	private int userId;
    @JsonFieldName("user_name")
	private String userName;
    @JsonFieldName("verify_status")
	private int verifyStatus;
    @JsonFieldName("virtual_support_count")
	private int virtualSupportCount;

	public int getBrowseCount() {
		return browseCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public int getCommunityMasterId() {
		return communityMasterId;
	}

	public String getCoverImageUrl() {
		return coverImageUrl;
	}

	public String getCreateTime() {
		return createTime;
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

	public int getId() {
		return id;
	}

	public List<ImageEntity> getImageList() {
		return imageList;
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

	public int getStatus() {
		return status;
	}

	public int getSupportCount() {
		return supportCount;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public int getVerifyStatus() {
		return verifyStatus;
	}

	public int getVirtualSupportCount() {
		return virtualSupportCount;
	}

	/**
	 * Boolean getters keep the whole field name after the is prefix, giving isHasAttention rather
	 * than hasAttention; isHasCollected, isHasSupported and isHasVote follow the same pattern.
	 */
	public boolean isHasAttention() {
		return hasAttention;
	}

	public boolean isHasCollected() {
		return hasCollected;
	}

	public boolean isHasSupported() {
		return hasSupported;
	}

	public boolean isHasVote() {
		return hasVote;
	}

	public void setBrowseCount(int browseCount) {
		this.browseCount = browseCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setCommunityMasterId(int communityMasterId) {
		this.communityMasterId = communityMasterId;
	}

	public void setCoverImageUrl(String coverImageUrl) {
		this.coverImageUrl = coverImageUrl;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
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

	public void setHasAttention(boolean hasAttention) {
		this.hasAttention = hasAttention;
	}

	public void setHasCollected(boolean hasCollected) {
		this.hasCollected = hasCollected;
	}

	public void setHasSupported(boolean hasSupported) {
		this.hasSupported = hasSupported;
	}

	public void setHasVote(boolean hasVote) {
		this.hasVote = hasVote;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImageList(List<ImageEntity> imageList) {
		this.imageList = imageList;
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

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSupportCount(int supportCount) {
		this.supportCount = supportCount;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setVerifyStatus(int verifyStatus) {
		this.verifyStatus = verifyStatus;
	}

	public void setVirtualSupportCount(int virtualSupportCount) {
		this.virtualSupportCount = virtualSupportCount;
	}

	public static class ImageListBean{
	private int height;
	private String url;
	private int width;

		public int getHeight() {
			return height;
		}

		public String getUrl() {
			return url;
		}

		public int getWidth() {
			return width;
		}

		public void setHeight(int height) {
			this.height = height;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setWidth(int width) {
			this.width = width;
		}
	}

}
