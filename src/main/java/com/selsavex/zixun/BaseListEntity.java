/*
 * Adds the total record count, read from the "total" field, to the base entity's fields.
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
    }

    public int getTotalRecords() {
        return totalRecords;
    }
}
