/*
 * Response model for a comment listing. On top of BaseEntity's status fields it holds a total
 * count, the regular comment records and a hot list, both lists of CommentItemEntity. Parceling
 * writes the base fields first through super, then the count and the two lists, and the Parcel
 * constructor reads them back in that same order.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.ArrayList;

public class ArticleDetailEntity extends BaseEntity {

    /**
     * A count taken from the total_records JSON key, kept separately from the size of records.
     */
    @JsonFieldName("total_records")
    private int totalRecords;
    private ArrayList<CommentItemEntity> records;
    @JsonFieldName("hot_list")
    private ArrayList<CommentItemEntity> hotList;

    public ArticleDetailEntity() {
    }

    public ArrayList<CommentItemEntity> getHotList() {
        return hotList;
    }

    public ArrayList<CommentItemEntity> getRecords() {
        return records;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setHotList(ArrayList<CommentItemEntity> hotList) {
        this.hotList = hotList;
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
        // super must come first, because the Parcel constructor calls super(in) before reading the
        // count, so the base fields lead the stream.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.getTotalRecords());
        dest.writeTypedList(this.getRecords());
        dest.writeTypedList(this.getHotList());
    }

    public ArticleDetailEntity(Parcel in) {
        super(in);
        this.setTotalRecords(in.readInt());
        // Both lists are rebuilt with CommentItemEntity.CREATOR in the order they were written,
        // records before hotList.
        this.setRecords(in.createTypedArrayList(CommentItemEntity.CREATOR));
        this.setHotList(in.createTypedArrayList(CommentItemEntity.CREATOR));
    }

    public static final Parcelable.Creator<ArticleDetailEntity> CREATOR = new Parcelable.Creator<ArticleDetailEntity>() {
        @Override
        public ArticleDetailEntity createFromParcel(Parcel source) {
            return new ArticleDetailEntity(source);
        }

        @Override
        public ArticleDetailEntity[] newArray(int size) {
            return new ArticleDetailEntity[size];
        }
    };
}
