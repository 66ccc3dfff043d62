/*
 * Pages of banner ad entries. BaseListEntity carries the inherited list fields, and records holds
 * BannerAdEntity.BannerBean items, parceled with that bean's CREATOR.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BannerListEntity extends BaseListEntity {

    private List<BannerAdEntity.BannerBean> records;

    public BannerListEntity() {

    }

    /**
     * The base class's fields are read before records, matching writeToParcel, which writes the
     * base fields first.
     */
    public BannerListEntity(Parcel in) {
        super(in);
        records = in.createTypedArrayList(BannerAdEntity.BannerBean.CREATOR);
    }

    public static final Creator<BannerListEntity> CREATOR = new Creator<BannerListEntity>() {
        @Override
        public BannerListEntity createFromParcel(Parcel in) {
            return new BannerListEntity(in);
        }

        @Override
        public BannerListEntity[] newArray(int size) {
            return new BannerListEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(records);
    }
}
