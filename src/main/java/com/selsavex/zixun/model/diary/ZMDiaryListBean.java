/*
 * Holds one diary entry of a list: title, cover, house facts, author, style, a template flag, a
 * status and four counters, reached through plain getters and setters. writeToParcel and the
 * Parcel constructor move all sixteen fields in one shared order that differs from the declaration
 * order, and CREATOR rebuilds beans from a Parcel, which ZMDiaryListResultEntity uses for its
 * records list.
 */
package com.selsavex.zixun.model.diary;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class ZMDiaryListBean implements Parcelable {
    private String area;
    private String avatar;
    private String budget;
    /**
     * Annotated fields carry snake_case keys such as collect_count; unannotated ones like nickname
     * and title have no annotation.
     */
    @JsonFieldName(value = "collect_count") private int collectCount;
    @JsonFieldName(value = "comment_count") private int commentCount;
    @JsonFieldName(value = "cover_url") private String coverUrl;
    /**
     * hasTemplate is the only boolean and is parceled as a single byte.
     */
    @JsonFieldName(value = "has_template") private boolean hasTemplate;
    @JsonFieldName(value = "house_type") private String houseType;
    private String id;
    private String nickname;
    @JsonFieldName(value = "share_count") private int shareCount;
    private int status;
    private String style;
    private String title;
    @JsonFieldName(value = "user_id") private String userId;
    @JsonFieldName(value = "vote_count") private int voteCount;

    /**
     * Leaves strings null, counters 0 and hasTemplate false.
     */
    public ZMDiaryListBean() {
    }

    /**
     * Reads strings first (id through style), then the hasTemplate byte, then the ints status,
     * collectCount, shareCount, voteCount and commentCount, mirroring writeToParcel; a field added
     * to one side only misaligns every later read.
     */
    public ZMDiaryListBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        coverUrl = in.readString();
        houseType = in.readString();
        area = in.readString();
        budget = in.readString();
        userId = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        style = in.readString();
        // Any non-zero byte reads as true; writeToParcel writes 1 or 0.
        hasTemplate = in.readByte() != 0;
        status = in.readInt();
        collectCount = in.readInt();
        shareCount = in.readInt();
        voteCount = in.readInt();
        commentCount = in.readInt();
    }

    /**
     * createFromParcel hands the Parcel to the reading constructor; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<ZMDiaryListBean> CREATOR = new Creator<ZMDiaryListBean>() {
        @Override
        public ZMDiaryListBean createFromParcel(Parcel in) {
            return new ZMDiaryListBean(in);
        }

        @Override
        public ZMDiaryListBean[] newArray(int size) {
            return new ZMDiaryListBean[size];
        }
    };

    public String getArea() {
        return area;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBudget() {
        return budget;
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

    public String getHouseType() {
        return houseType;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getStatus() {
        return status;
    }

    public String getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public boolean isHasTemplate() {
        return hasTemplate;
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

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setHasTemplate(boolean hasTemplate) {
        this.hasTemplate = hasTemplate;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * Keep this order in step with the Parcel constructor; e.g. moving voteCount before shareCount
     * here alone would make a rebuilt item show its share count as votes and its votes as shares.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(coverUrl);
        dest.writeString(houseType);
        dest.writeString(area);
        dest.writeString(budget);
        dest.writeString(userId);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(style);
        dest.writeByte((byte) (hasTemplate ? 1 : 0));
        dest.writeInt(status);
        dest.writeInt(collectCount);
        dest.writeInt(shareCount);
        dest.writeInt(voteCount);
        dest.writeInt(commentCount);
    }
}
