/*
 * Extends BaseListEntity with a list of WarmHomeBean records and a link string, and parcels both
 * after whatever the base class writes. Records nest two levels deep: each WarmHomeBean carries
 * its own WHItemBean list, so one round trip rebuilds the whole tree.
 */
package com.selsavex.zixun.model.warm;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;
import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class WarmHomeListEntity extends BaseListEntity {

    private List<WarmHomeBean> records;
    @JsonFieldName("warm_home_link")
    private String warmHomeLink;

    public List<WarmHomeBean> getRecords() {
        return records;
    }

    public String getWarmHomeLink() {
        return warmHomeLink;
    }

    public void setRecords(List<WarmHomeBean> records) {
        this.records = records;
    }

    public void setWarmHomeLink(String warmHomeLink) {
        this.warmHomeLink = warmHomeLink;
    }

    public WarmHomeListEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class's data goes first, so the Parcel constructor must call super(in) before
        // it reads records and the link.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
        dest.writeString(this.warmHomeLink);
    }

    public WarmHomeListEntity(Parcel in) {
        super(in);
        // Records are read before the link, mirroring writeToParcel. A null records list
        // round-trips as null.
        this.records = in.createTypedArrayList(WarmHomeBean.CREATOR);
        this.warmHomeLink = in.readString();
    }

    public static final Parcelable.Creator<WarmHomeListEntity> CREATOR = new Parcelable.Creator<WarmHomeListEntity>() {
        @Override
        public WarmHomeListEntity createFromParcel(Parcel source) {
            return new WarmHomeListEntity(source);
        }

        @Override
        public WarmHomeListEntity[] newArray(int size) {
            return new WarmHomeListEntity[size];
        }
    };
}
