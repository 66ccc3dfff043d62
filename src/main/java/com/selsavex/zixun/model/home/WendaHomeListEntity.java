/*
 * Holds a list of WendaBean records, each with a title, an id, an answer_count value and a list of
 * strings in photoUrls, and makes the list parcelable. The parcel written by the outer entity
 * holds the typed records list, which its Parcel constructor reads straight back. Each WendaBean
 * writes title, id, the string list and the count in that order, and reads them back the same way.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;
import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class WendaHomeListEntity extends BaseListEntity {

    /**
     * A null list survives parceling as null through writeTypedList and createTypedArrayList.
     */
    private List<WendaBean> records;

    public static class WendaBean implements Parcelable{

        private String title;
        private String id;
        @JsonFieldName("answer_count")
        private int replyCount;
        @JsonFieldName("head_photo_list")
        private List<String> photoUrls;

        public WendaBean() {
        }

        public String getId() {
            return id;
        }

        public List<String> getPhotoUrls() {
            return photoUrls;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public String getTitle() {
            return title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPhotoUrls(List<String> photoUrls) {
            this.photoUrls = photoUrls;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.id);
            // The photo list is written before replyCount even though it is declared after it; the
            // constructor reads it with createStringArrayList at the same position, and a null
            // list comes back as null.
            dest.writeStringList(this.photoUrls);
            dest.writeInt(this.replyCount);
        }

        public WendaBean(Parcel in) {
            this.title = in.readString();
            this.id = in.readString();
            this.photoUrls = in.createStringArrayList();
            this.replyCount = in.readInt();
        }

        /**
         * Used by the outer Parcel constructor to rebuild each WendaBean in records.
         */
        public static final Creator<WendaBean> CREATOR = new Creator<WendaBean>() {
            @Override
            public WendaBean createFromParcel(Parcel in) {
                return new WendaBean(in);
            }

            @Override
            public WendaBean[] newArray(int size) {
                return new WendaBean[size];
            }
        };
    }

    public WendaHomeListEntity() {
    }

    public List<WendaBean> getRecords() {
        return records;
    }

    public void setRecords(List<WendaBean> records) {
        this.records = records;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.records);
    }

    public WendaHomeListEntity(Parcel in) {
        // Reads the records list, matching what writeToParcel writes above.
        this.records = in.createTypedArrayList(WendaBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WendaHomeListEntity> CREATOR = new Creator<WendaHomeListEntity>() {
        @Override
        public WendaHomeListEntity createFromParcel(Parcel in) {
            return new WendaHomeListEntity(in);
        }

        @Override
        public WendaHomeListEntity[] newArray(int size) {
            return new WendaHomeListEntity[size];
        }
    };
}
