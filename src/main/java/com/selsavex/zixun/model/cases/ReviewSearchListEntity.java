/*
 * Carries a list of LeaveMessageEntity records under the comment_list key on top of
 * BaseListEntity. It parcels the base part first and the list second, and reads them back in the
 * same order.
 */
package com.selsavex.zixun.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;
import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class ReviewSearchListEntity extends BaseListEntity {

    public static final Parcelable.Creator<ReviewSearchListEntity> CREATOR = new Parcelable.Creator<ReviewSearchListEntity>() {
        @Override
        public ReviewSearchListEntity createFromParcel(Parcel in) {
            return new ReviewSearchListEntity(in);
        }

        @Override
        public ReviewSearchListEntity[] newArray(int size) {
            return new ReviewSearchListEntity[size];
        }
    };
    /**
     * Private, so it is reached only through getComment_list and setComment_list.
     */
    @JsonFieldName("comment_list")
    private List<LeaveMessageEntity> comment_list;

    public ReviewSearchListEntity() {
    }

    public ReviewSearchListEntity(Parcel in) {
        super(in);
        // Runs after super(in) so that the read position sits past the base fields. Each element
        // is rebuilt through LeaveMessageEntity.CREATOR, and a list written as null reads back as
        // null.
        comment_list = in.createTypedArrayList(LeaveMessageEntity.CREATOR);
    }

    public List<LeaveMessageEntity> getComment_list() {
        return this.comment_list;
    }

    public void setComment_list(List<LeaveMessageEntity> comment_list) {
        this.comment_list = comment_list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields, matching the read order in the Parcel constructor;
        // writeTypedList hands each element to its own writeToParcel.
        dest.writeTypedList(this.comment_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
