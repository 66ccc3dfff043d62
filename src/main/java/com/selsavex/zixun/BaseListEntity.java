/*
 * Adds a total record count, annotated with the JSON name "total", to BaseEntity for paged list
 * results; it is parcelled after the superclass's data, so reading must follow that order.
 */
package com.selsavex.zixun;

import android.os.Parcel;

import com.selsavex.zixun.model.BaseEntity;

/**
 * 分页列表结果的基类
 */
public class BaseListEntity extends BaseEntity {

    @JsonFieldName("total")
    private int totalRecords;

    public BaseListEntity() {
    }

    public BaseListEntity(Parcel in) {
        super(in);
        this.totalRecords = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.totalRecords);
    }

    public int getTotalRecords() {
        return totalRecords;
    }
}
