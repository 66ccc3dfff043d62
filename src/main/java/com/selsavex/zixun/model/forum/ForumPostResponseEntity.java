/*
 * Wraps a single ForumPostEntity under the key note_new_item in a BaseEntity subclass; the getter
 * returns null until the setter or a filled instance supplies one.
 */
package com.selsavex.zixun.model.forum;

import android.annotation.SuppressLint;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

@SuppressLint("ParcelCreator")
public class ForumPostResponseEntity extends BaseEntity {

	@JsonFieldName("note_new_item")
	private ForumPostEntity mForumPostEntity;
	
	public ForumPostEntity getForumPostEntity() {
		return mForumPostEntity;
	}

	public void setForumPostEntity(ForumPostEntity forumPostEntity) {
		mForumPostEntity = forumPostEntity;
	}
	
}
