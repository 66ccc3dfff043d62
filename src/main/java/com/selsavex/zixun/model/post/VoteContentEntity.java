/*
 * Holds one voting option (its id, text, ticket count, whether the current user voted for it and
 * its vote percentage) and moves these values through an Android Parcel. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, so adding or reordering a field
 * means changing both methods together. VoteEntity embeds lists of these options through CREATOR.
 */
package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class VoteContentEntity implements Parcelable {

    /**
     * Rebuilds instances from a Parcel; VoteEntity passes this creator to createTypedArrayList
     * when it restores its option list.
     */
    public static final Creator<VoteContentEntity> CREATOR = new Creator<VoteContentEntity>() {
        @Override
        public VoteContentEntity createFromParcel(Parcel source) {
            return new VoteContentEntity(source);
        }

        @Override
        public VoteContentEntity[] newArray(int size) {
            return new VoteContentEntity[size];
        }
    };
    private int id;
    private String text;
    @JsonFieldName("ticket_total") private int tickettotal;
    @JsonFieldName("user_had_vote") private boolean hasVote;
    @JsonFieldName("vote_percent") private float votePercent;

    public VoteContentEntity() {
    }

    public VoteContentEntity(Parcel in) {
        this.id = in.readInt();
        this.text = in.readString();
        this.tickettotal = in.readInt();
        // The boolean travels as a byte: writeToParcel stores true as 1 and false as 0, and any
        // nonzero byte reads back as true.
        this.hasVote = in.readByte() != 0;

        this.votePercent = in.readFloat();
    }
    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getTickettotal() {
        return tickettotal;
    }

    public float getVotePercent() {
        return votePercent;
    }

    public boolean isHasVote() {
        return hasVote;
    }

    public void setHasVote(boolean hasVote) {
        this.hasVote = hasVote;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTickettotal(int tickettotal) {
        this.tickettotal = tickettotal;
    }

    public void setVotePercent(float votePercent) {
        this.votePercent = votePercent;
    }

    @Override
    public String toString() {
        // Lists only id, text and tickettotal; hasVote and votePercent do not appear in the
        // output.
        return "VoteContentEntity{" +
                "id=" + id +
                ", text='" + text + '\'' +
                ", tickettotal=" + tickettotal +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.text);
        dest.writeInt(this.tickettotal);
        dest.writeByte(this.hasVote ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.votePercent);
    }
}
