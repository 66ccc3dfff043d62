/*
 * Holds one page of comment records, a total count and a list of CommentItemEntity, on top of
 * BaseEntity's fields, and round-trips through an Android Parcel.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.ArrayList;

public class ReplyCommentEntity extends BaseEntity {

    /**
     * Total tagged with the total_records key and kept apart from records; nothing here ties it to
     * the list's size.
     */
    @JsonFieldName("total_records")
    private int totalRecords;

    private ArrayList<CommentItemEntity> records;

    public ReplyCommentEntity() {

    }

    public ArrayList<CommentItemEntity> getRecords() {
        return records;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setRecords(ArrayList<CommentItemEntity> records) {
        this.records = records;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The total record count and then the records list are written after the base fields. The
        // constructor reads exactly these parts in the same order.
        dest.writeInt(this.getTotalRecords());
        dest.writeTypedList(this.getRecords());
    }

    public ReplyCommentEntity(Parcel in) {
        super(in);
        this.setTotalRecords(in.readInt());
        // createTypedArrayList builds each item through CommentItemEntity.CREATOR; a list written
        // as null comes back as null, and an empty one comes back as an empty ArrayList.
        this.setRecords(in.createTypedArrayList(CommentItemEntity.CREATOR));
    }

    /**
     * Delegates to the Parcel constructor, so base fields are read before the count and the list.
     */
    public static final Creator<ReplyCommentEntity> CREATOR = new Creator<ReplyCommentEntity>() {
        @Override
        public ReplyCommentEntity createFromParcel(Parcel source) {
            return new ReplyCommentEntity(source);
        }

        @Override
        public ReplyCommentEntity[] newArray(int size) {
            return new ReplyCommentEntity[size];
        }
    };
}
