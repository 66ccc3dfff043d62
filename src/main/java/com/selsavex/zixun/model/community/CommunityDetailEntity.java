/*
 * Extends the base community item with note, comment and browse counts, a collected flag, topic
 * and note lists, and share data. Parcelling chains through the base class: the base strings are
 * handled first, then this class's fields in a matching fixed order, so writeToParcel and the
 * Parcel constructor must change together. A separate constructor seeds a detail object from a
 * base item.
 */
package com.selsavex.zixun.model.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.ShareEntity;
import com.selsavex.zixun.model.quanzi.CommunityItemBean;

import java.util.List;

public class CommunityDetailEntity extends CommunityBaseEntity implements Parcelable {

    @JsonFieldName("note_count")
    private int noteCount;
    @JsonFieldName("comment_count")
    private int commentCount;
    @JsonFieldName("browse_count")
    private int browseCount;
    @JsonFieldName("has_collected")
    private boolean hasCollected;
    @JsonFieldName("topic_list")
    private List<CommunityItemBean.TopicItemBean> topicList;
    @JsonFieldName("top_note_list")
    private List<CommunityBaseEntity> noteList;
    private ShareEntity share;

    public CommunityDetailEntity() {
    }

    /**
     * Copies only the id, title and icon URL, so target page and link stay null. A null argument
     * leaves every field at its default, for example all counts 0 and hasCollected false.
     */
    public CommunityDetailEntity(CommunityBaseEntity it) {
        if(it != null){
            setId(it.getId());
            setTitle(it.getTitle());
            setIconUrl(it.getIconUrl());
        }
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public List<CommunityBaseEntity> getNoteList() {
        return noteList;
    }

    public ShareEntity getShare() {
        return share;
    }

    public List<CommunityItemBean.TopicItemBean> getTopicList() {
        return topicList;
    }

    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public void setNoteList(List<CommunityBaseEntity> noteList) {
        this.noteList = noteList;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public void setTopicList(List<CommunityItemBean.TopicItemBean> topicList) {
        this.topicList = topicList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first because the Parcel constructor calls super(in) before it reads
        // anything of its own.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.noteCount);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.browseCount);
        // Stored as one byte, 1 for true and 0 for false; the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.hasCollected ? (byte) 1 : (byte) 0);
        // writeTypedList records -1 for a null list and createTypedArrayList turns -1 back into
        // null, so null lists survive the round trip.
        dest.writeTypedList(this.topicList);
        dest.writeTypedList(this.noteList);
        dest.writeParcelable(this.share, flags);
    }

    public CommunityDetailEntity(Parcel in) {
        super(in);
        this.noteCount = in.readInt();
        this.commentCount = in.readInt();
        this.browseCount = in.readInt();
        this.hasCollected = in.readByte() != 0;
        this.topicList = in.createTypedArrayList(CommunityItemBean.TopicItemBean.CREATOR);
        // Each element is rebuilt through the base class's CREATOR, so it comes back as a plain
        // CommunityBaseEntity.
        this.noteList = in.createTypedArrayList(CommunityBaseEntity.CREATOR);
        // The class loader lets readParcelable resolve the class name that writeParcelable stored
        // ahead of the share data.
        this.share = in.readParcelable(ShareEntity.class.getClassLoader());
    }

    public static final Creator<CommunityDetailEntity> CREATOR = new Creator<CommunityDetailEntity>() {
        @Override
        public CommunityDetailEntity createFromParcel(Parcel source) {
            return new CommunityDetailEntity(source);
        }

        @Override
        public CommunityDetailEntity[] newArray(int size) {
            return new CommunityDetailEntity[size];
        }
    };
}
