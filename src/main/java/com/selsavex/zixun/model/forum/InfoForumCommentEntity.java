/*
 * Describes one comment together with the entity it was made on. It holds the comment's content,
 * id, status, author id and name, and image list, plus the target entity's content, cover URL, id,
 * type and link. It also holds format_time, id, image_list and user_id. Apart from entityLink,
 * each field is reached through a plain getter and setter.
 */
package com.selsavex.zixun.model.forum;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.ImageEntity;

import java.util.List;

public class InfoForumCommentEntity{
	@JsonFieldName("comment_content")
	private String commentContent;

	/**
	 * commentId and commentUserId are Strings, while id and userId further down are ints, so
	 * comparing a comment's author with userId needs a conversion first.
	 */
	@JsonFieldName("comment_id")
	private String commentId;

	@JsonFieldName("comment_image_list")
	private List<ImageEntity> commentImageList;

	@JsonFieldName("comment_status")
	private int commentStatus;

	@JsonFieldName("comment_user_id")
	private String commentUserId;

	@JsonFieldName("comment_user_name")
	private String commentUserName;
	private String content;
	@JsonFieldName("entity_content")
	private String entityContent;

	@JsonFieldName("entity_cover_url")
	private String entityCoverUrl;

	@JsonFieldName("entity_id")
	private String entityId;

	/**
	 * entityLink is public and has no getter or setter, so callers read and write the field
	 * directly.
	 */
	@JsonFieldName("entity_link")
	public String entityLink;
	
	/**
	 * entityType is a bare int, and no named values or checks are defined for it here.
	 */
	@JsonFieldName("entity_type")
	private int entityType;
	@JsonFieldName("format_time")
	private String formatTime;
	private int id;
	/**
	 * imageList (key image_list) and commentImageList (key comment_image_list) are two independent
	 * lists, and both stay null until set.
	 */
	@JsonFieldName("image_list")
	private List<ImageEntity> imageList;
	@JsonFieldName("user_id")
	private int userId;

	public String getCommentContent() {
		return commentContent;
	}

	public String getCommentId() {
		return commentId;
	}

	public List<ImageEntity> getCommentImageList() {
		return commentImageList;
	}

	public int getCommentStatus() {
		return commentStatus;
	}

	public String getCommentUserId() {
		return commentUserId;
	}

	public String getCommentUserName() {
		return commentUserName;
	}

	public String getContent() {
		return content;
	}

	public String getEntityContent() {
		return entityContent;
	}

	public String getEntityCoverUrl() {
		return entityCoverUrl;
	}

	public String getEntityId() {
		return entityId;
	}

	public int getEntityType() {
		return entityType;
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

	public int getUserId() {
		return userId;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public void setCommentImageList(List<ImageEntity> commentImageList) {
		this.commentImageList = commentImageList;
	}

	public void setCommentStatus(int commentStatus) {
		this.commentStatus = commentStatus;
	}

	public void setCommentUserId(String commentUserId) {
		this.commentUserId = commentUserId;
	}

	public void setCommentUserName(String commentUserName) {
		this.commentUserName = commentUserName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEntityContent(String entityContent) {
		this.entityContent = entityContent;
	}

	public void setEntityCoverUrl(String entityCoverUrl) {
		this.entityCoverUrl = entityCoverUrl;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public void setEntityType(int entityType) {
		this.entityType = entityType;
	}

	public void setFormatTime(String formatTime) {
		this.formatTime = formatTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImageList(List<ImageEntity> imageList) {
		this.imageList = imageList;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
