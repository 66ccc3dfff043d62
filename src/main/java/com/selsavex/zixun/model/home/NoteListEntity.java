/*
 * Holds a page of note records and moves it between Android components as a Parcel. The outer
 * entity writes its base-class state first and then the records as a typed list. Each NoteBean in
 * that list writes its four strings in a fixed order, and its Parcel constructor reads them back
 * in that same order. The static CREATOR fields let the Parcel API rebuild both types.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;
import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class NoteListEntity extends BaseListEntity {

    /**
     * A null list stays null across parceling, since writeTypedList marks the null and
     * createTypedArrayList returns null for it.
     */
    private List<NoteBean> records;

    public static class NoteBean implements Parcelable{

        private String id;
        private String title;
        /**
         * Kept as a String rather than a number, under the annotated name comment_count, which
         * differs from the Java field name.
         */
        @JsonFieldName("comment_count")
        private String commentCount;
        private String description;

        public NoteBean() {
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Reads id, title, commentCount and description in exactly the order writeToParcel writes
         * them; a new field must be inserted at the same position in both, or every later string
         * shifts by one.
         */
        public NoteBean(Parcel in) {
            id = in.readString();
            title = in.readString();
            commentCount = in.readString();
            description = in.readString();
        }

        public static final Creator<NoteBean> CREATOR = new Creator<NoteBean>() {
            @Override
            public NoteBean createFromParcel(Parcel in) {
                return new NoteBean(in);
            }

            @Override
            public NoteBean[] newArray(int size) {
                return new NoteBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(commentCount);
            dest.writeString(description);
        }
    }

    public NoteListEntity() {
    }

    public List<NoteBean> getRecords() {
        return records;
    }

    public void setRecords(List<NoteBean> records) {
        this.records = records;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base state must come before the records because the Parcel constructor calls super(in)
        // before it reads the list.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
    }

    public NoteListEntity(Parcel in) {
        super(in);
        this.records = in.createTypedArrayList(NoteBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NoteListEntity> CREATOR = new Creator<NoteListEntity>() {
        @Override
        public NoteListEntity createFromParcel(Parcel in) {
            return new NoteListEntity(in);
        }

        @Override
        public NoteListEntity[] newArray(int size) {
            return new NoteListEntity[size];
        }
    };
}
