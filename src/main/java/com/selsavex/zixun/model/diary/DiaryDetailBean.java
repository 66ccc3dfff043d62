/*
 * Holds one diary's detail: author data (nickname, avatar, user id and identity), house facts
 * (area, city, house type, budget, style), counters, the viewer's vote, collect and attention
 * flags, and two lists of DiarySectionBean entries. Getters and setters read and write the fields
 * directly, with no checks, so a list passed to a setter is the same object the getter later
 * returns. The class is Parcelable: writeToParcel and the Parcel constructor move every field in
 * one fixed order, and CREATOR rebuilds the bean, including each nested section, through
 * DiarySectionBean.CREATOR.
 */
package com.selsavex.zixun.model.diary;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class DiaryDetailBean implements Parcelable {
    /**
     * Declared apart from the other fields, id is the first value written to and read from a
     * Parcel.
     */
    private String id;
    public String getArea() {
        return area;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBudget() {
        return budget;
    }

    public String getCity() {
        return city;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Returns the list annotated with live_diary_info_list; it is a separate field from the one
     * getSections returns, and either may be null when nothing has set it.
     */
    public List<DiarySectionBean> getDiarySectionList() {
        return diarySectionList;
    }

    public int getFansCount() {
        return fansCount;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getId() {
        return id;
    }

    public String getLabelNames() {
        return labelNames;
    }

    public String getNickName() {
        return nickName;
    }

    public List<DiarySectionBean> getSections() {
        return sections;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getShowHomeCount() {
        return showHomeCount;
    }

    public int getStatus() {
        return status;
    }

    public String getStyle() {
        return style;
    }

    public String getTemplate() {
        return template;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserIdentity() {
        return userIdentity;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public boolean isHasAttention() {
        return hasAttention;
    }

    public boolean isVote() {
        return isVote;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Writes the isCollect field that isCollect() returns; setVote pairs with isVote the same way.
     */
    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDiarySectionList(List<DiarySectionBean> diarySectionList) {
        this.diarySectionList = diarySectionList;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setHasAttention(boolean hasAttention) {
        this.hasAttention = hasAttention;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabelNames(String labelNames) {
        this.labelNames = labelNames;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSections(List<DiarySectionBean> sections) {
        this.sections = sections;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setShowHomeCount(int showHomeCount) {
        this.showHomeCount = showHomeCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }

    public void setVote(boolean vote) {
        isVote = vote;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    private String title;
    @JsonFieldName(value = "cover_url")
    private String coverUrl;
    @JsonFieldName(value = "user_id")
    private String userId;
    private String area;
    @JsonFieldName(value = "label_names")
    private String labelNames;
    private String city;
    private int status;
    /**
     * Tagged template_style_name, so the key and the Java name differ in more than case.
     */
    @JsonFieldName(value = "template_style_name")
    private String template;
    /**
     * Tagged nickname, all lower case, while the field and its accessors use nickName.
     */
    @JsonFieldName(value = "nickname")
    private String nickName;
    private String avatar;
    @JsonFieldName(value = "house_type")
    private String houseType;
    private String budget;
    private String style;
    @JsonFieldName(value = "show_home_count")
    private int showHomeCount;
    @JsonFieldName(value = "fans_count")
    private int fansCount;
    @JsonFieldName(value = "user_identity")
    private int userIdentity;
    @JsonFieldName(value = "has_attention")
    private boolean hasAttention;
    @JsonFieldName(value = "collect_count")
    private int collectCount;
    @JsonFieldName(value = "vote_count")
    private int voteCount;
    @JsonFieldName(value = "share_count")
    private int shareCount;
    @JsonFieldName(value = "comment_count")
    private int commentCount;
    @JsonFieldName(value = "is_vote")
    private boolean isVote;
    @JsonFieldName(value = "is_collect")
    private boolean isCollect;
    @JsonFieldName(value = "live_diary_info_list")
    private List<DiarySectionBean> diarySectionList;

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one by one; adding,
     * removing or moving a write without the matching read shifts every later value, e.g. a String
     * read where an int was written. The order is not declaration order: diarySectionList sits
     * between status and template, and sections comes last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverUrl);
        dest.writeString(this.userId);
        dest.writeString(this.area);
        dest.writeString(this.labelNames);
        dest.writeString(this.city);
        dest.writeInt(this.status);
        // writeTypedList writes the size and then each section through
        // DiarySectionBean.writeToParcel; a null list is written as size -1, which
        // createTypedArrayList turns back into null.
        dest.writeTypedList(this.diarySectionList);
        dest.writeString(this.template);
        dest.writeString(this.nickName);
        dest.writeString(this.avatar);
        dest.writeString(this.houseType);
        dest.writeString(this.budget);
        dest.writeString(this.style);
        dest.writeInt(this.showHomeCount);
        dest.writeInt(this.fansCount);
        dest.writeInt(this.userIdentity);
        // Each boolean travels as a byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.hasAttention ? (byte) 1 : (byte) 0);
        dest.writeInt(this.collectCount);
        dest.writeInt(this.voteCount);
        dest.writeInt(this.shareCount);
        dest.writeInt(this.commentCount);
        dest.writeByte(this.isVote ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCollect ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.sections);
    }

    /**
     * Leaves all strings and lists null, ints 0 and booleans false until setters run.
     */
    public DiaryDetailBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so the two must always be changed together.
     */
    public DiaryDetailBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.coverUrl = in.readString();
        this.userId = in.readString();
        this.area = in.readString();
        this.labelNames = in.readString();
        this.city = in.readString();
        this.status = in.readInt();
        this.diarySectionList = in.createTypedArrayList(DiarySectionBean.CREATOR);
        this.template = in.readString();
        this.nickName = in.readString();
        this.avatar = in.readString();
        this.houseType = in.readString();
        this.budget = in.readString();
        this.style = in.readString();
        this.showHomeCount = in.readInt();
        this.fansCount = in.readInt();
        this.userIdentity = in.readInt();
        // Any non-zero byte counts as true, matching the 1 or 0 written for hasAttention.
        this.hasAttention = in.readByte() != 0;
        this.collectCount = in.readInt();
        this.voteCount = in.readInt();
        this.shareCount = in.readInt();
        this.commentCount = in.readInt();
        this.isVote = in.readByte() != 0;
        this.isCollect = in.readByte() != 0;
        this.sections = in.createTypedArrayList(DiarySectionBean.CREATOR);
    }

    /**
     * Android uses CREATOR to rebuild beans from a Parcel; createFromParcel delegates to the
     * Parcel constructor and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<DiaryDetailBean> CREATOR = new Parcelable.Creator<DiaryDetailBean>() {
        public DiaryDetailBean createFromParcel(Parcel source) {
            return new DiaryDetailBean(source);
        }

        public DiaryDetailBean[] newArray(int size) {
            return new DiaryDetailBean[size];
        }
    };


    /**
     * Second section list, declared after CREATOR; it is parceled as the final item, so any value
     * appended to writeToParcel must be read after it in the constructor.
     */
    private List<DiarySectionBean> sections;

}
