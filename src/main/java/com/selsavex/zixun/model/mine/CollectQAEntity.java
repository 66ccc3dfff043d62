/*
 * Holds one question-and-answer item as a plain getter/setter bean with no parcel support. Most
 * fields carry @JsonFieldName with an underscore key name, while id, link, source and title have
 * none. Counts and user ids are ints. The time fields are strings, so this class does no date
 * parsing, and the photo list is kept as the reference it was given.
 */
package com.selsavex.zixun.model.mine;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class CollectQAEntity {

    /**
     * The int fields here and below start at 0 when never set, as Java int fields do.
     */
    @JsonFieldName("answer_content")
    private String answerContent;
    @JsonFieldName("answer_count")
    private int answerCount;
    @JsonFieldName("answer_cover")
    private String answerCover;
    @JsonFieldName("answer_user_avatar")
    private String answerUserAvatar;
    @JsonFieldName("answer_user_id")
    private int answerUserId;
    @JsonFieldName("answer_user_name")
    private String answerUserName;
    @JsonFieldName("browse_count")
    private int browseCount;
    @JsonFieldName("category_id")
    private int categoryId;
    /**
     * createTime, formatAnswerTime, formatTime and lastReplyTime are all strings, so comparing
     * them orders text rather than time; for example "10" sorts before "9".
     */
    @JsonFieldName("create_time")
    private String createTime;
    @JsonFieldName("designer_id")
    private String designerId;
    @JsonFieldName("format_answer_time")
    private String formatAnswerTime;
    @JsonFieldName("format_time")
    private String formatTime;
    /**
     * Null until set. The setter stores the caller's list itself, not a copy, so later changes to
     * that list show up here.
     */
    @JsonFieldName("head_photo_list")
    private List<String> headPhotoList;
    private int id;
    @JsonFieldName("last_reply_time")
    private String lastReplyTime;
    private String link;
    /**
     * link, source and title carry no annotation, so only their field names identify them.
     */
    private String source;
    private String title;
    /**
     * Separate from answerUserId; both are ints, and the class never checks one against the other.
     */
    @JsonFieldName("user_id")
    private int userId;
    @JsonFieldName("user_name")
    private String userName;
    @JsonFieldName("user_tags")
    private String userTags;
    /**
     * The field and its accessors keep the mixed name user_Link, while the annotation carries
     * user_link.
     */
    @JsonFieldName("user_link")
    private String user_Link;
    /**
     * Kept apart from browseCount; the class never combines the two counts.
     */
    @JsonFieldName("virtual_read_count")
    private int virtualReadCount;

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public String getAnswerCover() {
        return answerCover;
    }

    public void setAnswerCover(String answerCover) {
        this.answerCover = answerCover;
    }

    public String getAnswerUserAvatar() {
        return answerUserAvatar;
    }

    public void setAnswerUserAvatar(String answerUserAvatar) {
        this.answerUserAvatar = answerUserAvatar;
    }

    public int getAnswerUserId() {
        return answerUserId;
    }

    public void setAnswerUserId(int answerUserId) {
        this.answerUserId = answerUserId;
    }

    public String getAnswerUserName() {
        return answerUserName;
    }

    public void setAnswerUserName(String answerUserName) {
        this.answerUserName = answerUserName;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDesignerId() {
        return designerId;
    }

    public void setDesignerId(String designerId) {
        this.designerId = designerId;
    }

    public String getFormatAnswerTime() {
        return formatAnswerTime;
    }

    public void setFormatAnswerTime(String formatAnswerTime) {
        this.formatAnswerTime = formatAnswerTime;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public List<String> getHeadPhotoList() {
        return headPhotoList;
    }

    /**
     * Stores the reference as given, and passing null leaves the list unset again.
     */
    public void setHeadPhotoList(List<String> headPhotoList) {
        this.headPhotoList = headPhotoList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLastReplyTime() {
        return lastReplyTime;
    }

    public void setLastReplyTime(String lastReplyTime) {
        this.lastReplyTime = lastReplyTime;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTags() {
        return userTags;
    }

    public void setUserTags(String userTags) {
        this.userTags = userTags;
    }

    /**
     * Named after the field, giving getUser_Link and setUser_Link rather than the camel-case form
     * used by the other accessors.
     */
    public String getUser_Link() {
        return user_Link;
    }

    public void setUser_Link(String user_Link) {
        this.user_Link = user_Link;
    }

    /**
     * Returns the stored int unchanged, so 0 means either a zero count or a value that was never
     * set.
     */
    public int getVirtualReadCount() {
        return virtualReadCount;
    }

    public void setVirtualReadCount(int virtualReadCount) {
        this.virtualReadCount = virtualReadCount;
    }
}
