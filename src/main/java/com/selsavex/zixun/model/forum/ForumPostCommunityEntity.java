package com.selsavex.zixun.model.forum;

/**
 * 帖子所在圈子的圈主（community_master）；没有页面读它的字段
 */
public class ForumPostCommunityEntity {
}
