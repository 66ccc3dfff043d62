/*
 * Holds one vote and moves all of it through an Android Parcel: its id, title, end-time text and
 * display message, whether the user has voted, whether the vote is over, and its list of
 * VoteContentEntity options. Parceling writes the scalar fields first, then the option list via
 * VoteContentEntity.CREATOR, then displayMsg and the over flag. The Parcel constructor must read
 * the fields in that same order. VoteResponseEntity wraps one of these.
 */
package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class VoteEntity implements Parcelable {

    public static final Creator<VoteEntity> CREATOR = new Creator<VoteEntity>() {
        @Override
        public VoteEntity createFromParcel(Parcel source) {
            return new VoteEntity(source);
        }

        @Override
        public VoteEntity[] newArray(int size) {
            return new VoteEntity[size];
        }
    };
    /**
     * These defaults apply only to the no-argument constructor: id is -1 and the strings are
     * empty. The Parcel constructor overwrites every one, so a null that was written out comes
     * back as null.
     */
    public int id = -1;
    public String title = "";
    @JsonFieldName("end_time") public String endtime = "";
    @JsonFieldName("end_time_display_msg")
    public String displayMsg = "";
    @JsonFieldName("user_had_vote") public boolean hasVote;
    /**
     * Null unless set; no default list is created.
     */
    @JsonFieldName("vote_content_list") public List<VoteContentEntity> votecontentlist;
    @JsonFieldName("vote_over")
    private boolean isOver;

    public VoteEntity() {
    }

    public VoteEntity(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.endtime = in.readString();
        this.hasVote = in.readByte() != 0;
        // Reads the list that writeToParcel wrote with writeTypedList; a null list was written as
        // a -1 length and comes back as null, not as an empty list.
        this.votecontentlist = in.createTypedArrayList(VoteContentEntity.CREATOR);
        this.displayMsg = in.readString();
        // Read last because writeToParcel writes it last, after displayMsg.
        this.isOver =  in.readByte() != 0;
    }

    public String getDisplayMsg() {
        return displayMsg;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getId() {
        return id;
    }


    public String getTitle() {
        return title;
    }


    public List<VoteContentEntity> getVotecontentlist() {
        return votecontentlist;
    }

    public boolean isHasVote() {
        return hasVote;
    }

    public void setDisplayMsg(String displayMsg) {
        this.displayMsg = displayMsg;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setHasVote(boolean hasVote) {
        this.hasVote = hasVote;
    }

    public void setId(int id) {
        this.id = id;
    }


    public boolean isOver() {
        return isOver;
    }

    public void setOver(boolean over) {
        isOver = over;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setVotecontentlist(List<VoteContentEntity> votecontentlist) {
        this.votecontentlist = votecontentlist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.endtime);
        dest.writeByte(this.hasVote ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.votecontentlist);
        dest.writeString(this.displayMsg);
        dest.writeByte(this.isOver ? (byte) 1 : (byte) 0);
    }
}
