/*
 * Subclass of SpecailSimpleEntity that adds no fields and reuses the parent's parcel layout.
 */
package com.selsavex.zixun.model.special;

import android.os.Parcel;

import com.selsavex.zixun.model.SpecailSimpleEntity;

/**
 * 专辑分页列表里的一项：id 和封面
 */
public class SpecialItemEntity extends SpecailSimpleEntity {

    public SpecialItemEntity() {
    }

    public SpecialItemEntity(Parcel in) {
        super(in);
    }

    /**
     * Its own CREATOR makes unparcelling yield SpecialItemEntity rather than the parent type; it
     * hides the parent's static field.
     */
    public static final Creator<SpecialItemEntity> CREATOR = new Creator<SpecialItemEntity>() {
        @Override
        public SpecialItemEntity createFromParcel(Parcel source) {
            return new SpecialItemEntity(source);
        }

        @Override
        public SpecialItemEntity[] newArray(int size) {
            return new SpecialItemEntity[size];
        }
    };
}
