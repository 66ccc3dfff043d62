/*
 * Carries a user profile as a Parcelable, so it can cross Android component and process
 * boundaries. The profile covers counts, forum level and icons, tags, an attention flag and a
 * nested ShareEntity. writeToParcel flattens the fields in one fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, because a Parcel
 * stores no field names. JsonFieldName annotations give the snake_case key for most fields.
 * showSubscribe and videoCount have setters but are neither written nor read, so a copy rebuilt
 * from a parcel holds false and 0 for them.
 */
package com.selsavex.zixun.model.qjaccount;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.ShareEntity;

import java.util.List;

public class InfoUserEntity implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances. createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array of the given size with every slot
     * null.
     */
    public static final Creator<InfoUserEntity> CREATOR = new Creator<InfoUserEntity>() {
        @Override
        public InfoUserEntity createFromParcel(Parcel source) {
            return new InfoUserEntity(source);
        }

        @Override
        public InfoUserEntity[] newArray(int size) {
            return new InfoUserEntity[size];
        }
    };
    /**
     * Each JsonFieldName value gives the snake_case key paired with the field below it, while
     * description, share and type carry none.
     */
    @JsonFieldName("account_name")
    private String accountName;
    @JsonFieldName("admin_tag")
    private String adminTag;
    @JsonFieldName("answer_count")
    private int answerCount;
    @JsonFieldName("article_count")
    private int articleCount;
    @JsonFieldName("case_count")
    private int caseCount;
    private String description;
    @JsonFieldName("designer_count")
    private int designerCount;
    @JsonFieldName("fans_count")
    private int fansCount;
    @JsonFieldName("following_count")
    private int followingCount;
    @JsonFieldName("forum_honor_icons")
    private List<String> forumHonorIcons;
    @JsonFieldName("forum_level")
    private String forumLevel;
    @JsonFieldName("forum_level_icon")
    private String forumLevelIcon;
    @JsonFieldName("has_attention")
    private boolean hasAttention;
    @JsonFieldName("note_count")
    private int noteCount;
    @JsonFieldName("photo_url")
    private String photoUrl;
    @JsonFieldName("professor_tag")
    private String professorTag;
    @JsonFieldName("public_praise")
    private int publicPraise;
    /**
     * Unlike the other fields, share is public and can be assigned without setShare. It is the
     * only nested Parcelable in the parcel.
     */
    public ShareEntity share;
    @JsonFieldName("show_subscribe")
    private boolean showSubscribe;
    private int type;
    @JsonFieldName("user_id")
    private int userId;
    @JsonFieldName("video_count")
    private int videoCount;
    @JsonFieldName("view_link")
    private String viewLink;
    @JsonFieldName("worker_count")
    private int workerCount;
    @JsonFieldName("working_times")
    private int workingTimes;

    /**
     * Leaves every int at 0, every boolean false and every reference null until the setters fill
     * them.
     */
    public InfoUserEntity() {
    }

    /**
     * Must read exactly the sequence writeToParcel writes: an int userId, three strings, six ints,
     * two strings, five ints, one string, one byte, a string list, two strings and the
     * ShareEntity. A shifted or skipped read would put later values into the wrong fields.
     */
    public InfoUserEntity(Parcel in) {
        // Starts as true and is cleared only when the byte read is 0, so any nonzero byte counts
        // as attention. writeToParcel itself emits only 1 or 0.
        boolean attention = true;
        this.userId = in.readInt();
        this.accountName = in.readString();
        this.photoUrl = in.readString();
        this.description = in.readString();
        this.answerCount = in.readInt();
        this.type = in.readInt();
        this.caseCount = in.readInt();
        this.workerCount = in.readInt();
        this.designerCount = in.readInt();
        this.workingTimes = in.readInt();
        this.forumLevelIcon = in.readString();
        this.forumLevel = in.readString();
        this.fansCount = in.readInt();
        this.articleCount = in.readInt();
        this.noteCount = in.readInt();
        this.followingCount = in.readInt();
        this.publicPraise = in.readInt();
        this.viewLink = in.readString();
        if (in.readByte() == (byte) 0) {
            attention = false;
        }
        this.hasAttention = attention;
        // createStringArrayList builds a new ArrayList from the written strings, so the rebuilt
        // object does not share its list with the sender.
        this.forumHonorIcons = in.createStringArrayList();
        this.professorTag = in.readString();
        this.adminTag = in.readString();
        // The ShareEntity class loader lets readParcelable find the class whose name
        // writeParcelable stored, and the cast expects that object to be a ShareEntity.
        this.share = (ShareEntity) in.readParcelable(ShareEntity.class.getClassLoader());
    }

    public String getAccountName() {
        return this.accountName;
    }

    public String getAdminTag() {
        return this.adminTag;
    }

    public int getAnswerCount() {
        return this.answerCount;
    }

    public int getArticleCount() {
        return this.articleCount;
    }

    public int getCaseCount() {
        return this.caseCount;
    }

    public String getDescription() {
        return this.description;
    }

    public int getDesignerCount() {
        return this.designerCount;
    }

    public int getFansCount() {
        return this.fansCount;
    }

    public int getFollowingCount() {
        return this.followingCount;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getForumHonorIcons() {
        return this.forumHonorIcons;
    }

    public String getForumLevel() {
        return this.forumLevel;
    }

    public String getForumLevelIcon() {
        return this.forumLevelIcon;
    }

    public int getNoteCount() {
        return this.noteCount;
    }

    public String getPhotoUrl() {
        return this.photoUrl;
    }

    public String getProfessorTag() {
        return this.professorTag;
    }

    public int getPublicPraise() {
        return this.publicPraise;
    }

    public ShareEntity getShare() {
        return this.share;
    }

    public int getType() {
        return this.type;
    }

    public int getUserId() {
        return this.userId;
    }

    public int getVideoCount() {
        return this.videoCount;
    }

    public String getViewLink() {
        return this.viewLink;
    }

    public int getWorkerCount() {
        return this.workerCount;
    }

    public int getWorkingTimes() {
        return this.workingTimes;
    }

    public boolean isHasAttention() {
        return this.hasAttention;
    }

    public boolean isShowSubscribe() {
        return this.showSubscribe;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAdminTag(String adminTag) {
        this.adminTag = adminTag;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public void setCaseCount(int caseCount) {
        this.caseCount = caseCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDesignerCount(int designerCount) {
        this.designerCount = designerCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public void setForumHonorIcons(List<String> forumHonorIcons) {
        this.forumHonorIcons = forumHonorIcons;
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

    public void setPublicPraise(int publicPraise) {
        this.publicPraise = publicPraise;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public void setShowSubscribe(boolean showSubscribe) {
        this.showSubscribe = showSubscribe;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public void setViewLink(String viewLink) {
        this.viewLink = viewLink;
    }

    public void setWorkerCount(int workerCount) {
        this.workerCount = workerCount;
    }

    public void setWorkingTimes(int workingTimes) {
        this.workingTimes = workingTimes;
    }

    /**
     * Returns 0 because the parcel contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. When adding a field, put
     * the write and the read at the same position in both methods, or every field after it is
     * misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int attentionFlag;
        dest.writeInt(this.userId);
        dest.writeString(this.accountName);
        dest.writeString(this.photoUrl);
        dest.writeString(this.description);
        dest.writeInt(this.answerCount);
        dest.writeInt(this.type);
        dest.writeInt(this.caseCount);
        dest.writeInt(this.workerCount);
        dest.writeInt(this.designerCount);
        dest.writeInt(this.workingTimes);
        dest.writeString(this.forumLevelIcon);
        dest.writeString(this.forumLevel);
        dest.writeInt(this.fansCount);
        dest.writeInt(this.articleCount);
        dest.writeInt(this.noteCount);
        dest.writeInt(this.followingCount);
        dest.writeInt(this.publicPraise);
        dest.writeString(this.viewLink);
        // The boolean travels as one byte: hasAttention true writes 1 and reads back as true, and
        // false writes 0 and reads back as false.
        if (this.hasAttention) {
            attentionFlag = 1;
        } else {
            attentionFlag = 0;
        }
        dest.writeByte((byte) attentionFlag);
        dest.writeStringList(this.forumHonorIcons);
        dest.writeString(this.professorTag);
        dest.writeString(this.adminTag);
        // Passes flags on, so the nested ShareEntity is written under the same write flags as this
        // object.
        dest.writeParcelable(this.share, flags);
    }
}
