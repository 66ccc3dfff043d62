/*
 * Holds one recommended user's profile strings and activity counters, with fields annotated by
 * their JsonFieldName keys, and moves them between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor are a matched pair: they write and read the same
 * fifteen values in the same order, and CREATOR rebuilds instances through that constructor. A
 * Parcel stores values by position, not by name. So any field that is added, removed or reordered
 * must change in both methods together, or every later value is read from the wrong slot.
 */
package com.selsavex.zixun.model.home.qijiahao;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class RecmdUserBean implements Parcelable {


    @JsonFieldName("user_id")
    private String userId;

    @JsonFieldName("account_name")
    private String accountName;

    @JsonFieldName("photo_url")
    private String photoUrl;

    @JsonFieldName("professor_tag")
    private String professorTag;

    @JsonFieldName("forum_level")
    private String forumLevel;

    @JsonFieldName("forum_level_icon")
    private String forumLevelIcon;

    /**
     * Unlike the fields around it, description has no JsonFieldName annotation; type further down
     * has none either.
     */
    private String description;

    @JsonFieldName("answer_count")
    private int answerCount;

    @JsonFieldName("has_attention")
    private boolean hasAttention;

    @JsonFieldName("fans_count")
    private int fansCount;

    @JsonFieldName("article_count")
    private int articleCount;

    @JsonFieldName("video_count")
    private int videoCount;

    /**
     * The annotated key is best_answer_count while the field and its accessors use bestCount, so
     * the two names do not match.
     */
    @JsonFieldName("best_answer_count")
    private int bestCount;

    @JsonFieldName("note_count")
    private int noteCount;

    private int type;

    /**
     * Leaves every String null, every counter 0 and hasAttention false until the setters or a
     * parcel fill them.
     */
    public RecmdUserBean() {
    }

    public String getAccountName() {
        return accountName;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getBestCount() {
        return bestCount;
    }

    public String getDescription() {
        return description;
    }

    public int getFansCount() {
        return fansCount;
    }

    public String getForumLevel() {
        return forumLevel;
    }

    public String getForumLevelIcon() {
        return forumLevelIcon;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getProfessorTag() {
        return professorTag;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public boolean isHasAttention() {
        return hasAttention;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public void setBestCount(int bestCount) {
        this.bestCount = bestCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setForumLevel(String forumLevel) {
        this.forumLevel = forumLevel;
    }

    public void setForumLevelIcon(String forumLevelIcon) {
        this.forumLevelIcon = forumLevelIcon;
    }

    public void setHasAttention(boolean hasAttention) {
        this.hasAttention = hasAttention;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setProfessorTag(String professorTag) {
        this.professorTag = professorTag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the seven strings first, then the counters and the flag, in declared field order;
        // the Parcel constructor below must read in exactly this sequence.
        dest.writeString(this.userId);
        dest.writeString(this.accountName);
        dest.writeString(this.photoUrl);
        dest.writeString(this.professorTag);
        dest.writeString(this.forumLevel);
        dest.writeString(this.forumLevelIcon);
        dest.writeString(this.description);
        dest.writeInt(this.answerCount);
        // The flag goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.hasAttention ? (byte) 1 : (byte) 0);
        dest.writeInt(this.fansCount);
        dest.writeInt(this.articleCount);
        dest.writeInt(this.videoCount);
        dest.writeInt(this.bestCount);
        dest.writeInt(this.noteCount);
        dest.writeInt(this.type);
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel, reading each value in the same
     * position it was written.
     */
    public RecmdUserBean(Parcel in) {
        this.userId = in.readString();
        this.accountName = in.readString();
        this.photoUrl = in.readString();
        this.professorTag = in.readString();
        this.forumLevel = in.readString();
        this.forumLevelIcon = in.readString();
        this.description = in.readString();
        this.answerCount = in.readInt();
        // Any nonzero byte reads back as true, matching the 1 written for true.
        this.hasAttention = in.readByte() != 0;
        this.fansCount = in.readInt();
        this.articleCount = in.readInt();
        this.videoCount = in.readInt();
        this.bestCount = in.readInt();
        this.noteCount = in.readInt();
        this.type = in.readInt();
    }

    /**
     * Factory that Android's Parcelable machinery requires: createFromParcel delegates to the
     * Parcel constructor, and newArray returns a typed array of the requested size with every slot
     * null.
     */
    public static final Creator<RecmdUserBean> CREATOR = new Creator<RecmdUserBean>() {
        @Override
        public RecmdUserBean createFromParcel(Parcel source) {
            return new RecmdUserBean(source);
        }

        @Override
        public RecmdUserBean[] newArray(int size) {
            return new RecmdUserBean[size];
        }
    };
}
