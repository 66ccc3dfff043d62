/*
 * Holds one forum post's summary: id, title, cover image URL, author name and avatar, comment and
 * view counts, plus a nested ForumPostCommunityEntity. Each field carries a @JsonFieldName key and
 * is read and written only through its plain getter and setter.
 */
package com.selsavex.zixun.model.forum;

import com.selsavex.zixun.JsonFieldName;

public class ForumPostEntity {
	@JsonFieldName("comment_count")
	private int mCommentCount;

	/**
	 * The community_master key fills a whole ForumPostCommunityEntity object rather than a scalar,
	 * so getCommunityEntity returns null on any instance that was never given one.
	 */
	@JsonFieldName("community_master")
	private ForumPostCommunityEntity mCommunityEntity;

	@JsonFieldName("cover_image_url")
	private String mCoverImg;

	@JsonFieldName("id")
	private int mId;
	@JsonFieldName("title")
	private String mTitle;
	@JsonFieldName("user_avatar")
	private String mUserIcon;
	@JsonFieldName("user_name")
	private String mUserName;
	/**
	 * browse_count backs mViewCount and getViewCount. Like the other int fields it reads 0 until
	 * set, so 0 cannot be told apart from a value that was never filled.
	 */
	@JsonFieldName("browse_count")
	private int mViewCount;


	public int getCommentCount() {
		return mCommentCount;
	}

	public ForumPostCommunityEntity getCommunityEntity() {
		return mCommunityEntity;
	}

	public String getCoverImg() {
		return mCoverImg;
	}

	public int getId() {
		return mId;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getUserIcon() {
		return mUserIcon;
	}

	public String getUserName() {
		return mUserName;
	}

	public int getViewCount() {
		return mViewCount;
	}

	public void setCommentCount(int commentCount) {
		mCommentCount = commentCount;
	}

	public void setCommunityEntity(ForumPostCommunityEntity communityEntity) {
		mCommunityEntity = communityEntity;
	}

	public void setCoverImg(String coverImg) {
		mCoverImg = coverImg;
	}

	public void setId(int id) {
		mId = id;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public void setUserIcon(String userIcon) {
		mUserIcon = userIcon;
	}

	public void setUserName(String userName) {
		mUserName = userName;
	}

	public void setViewCount(int viewCount) {
		mViewCount = viewCount;
	}

}
