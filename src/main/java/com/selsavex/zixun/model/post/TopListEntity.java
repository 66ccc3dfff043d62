/*
 * Holds a list of pinned posts as BasePostBean records on top of BaseListEntity. It parcels the
 * superclass part first and then the list, and reads them back in the same order.
 */
package com.selsavex.zixun.model.post;

import android.os.Parcel;

import com.selsavex.zixun.BaseListEntity;
import com.selsavex.zixun.model.post.base.BasePostBean;

import java.util.List;

/**
 * <p>置顶贴</p>
 *
 */
public class TopListEntity extends BaseListEntity {

    private List<BasePostBean> records;

    public TopListEntity() {
    }

    public List<BasePostBean> getRecords() {
        return records;
    }

    public void setRecords(List<BasePostBean> records) {
        this.records = records;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
    }

    public TopListEntity(Parcel in) {
        super(in);
        // Elements are rebuilt with BasePostBean.CREATOR, so every record comes back as a
        // BasePostBean. A null list comes back as null.
        this.records = in.createTypedArrayList(BasePostBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopListEntity> CREATOR = new Creator<TopListEntity>() {
        @Override
        public TopListEntity createFromParcel(Parcel source) {
            return new TopListEntity(source);
        }

        @Override
        public TopListEntity[] newArray(int size) {
            return new TopListEntity[size];
        }
    };
}
