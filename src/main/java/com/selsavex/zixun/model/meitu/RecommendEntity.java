/*
 * Wraps a recommendation result: an id, a supported flag, a title and a list of MeituBean records,
 * on top of the status data in BaseEntity. Parcelling writes the base portion first and then these
 * four fields, and the Parcel constructor reads them back in the same order after super(in).
 */
package com.selsavex.zixun.model.meitu;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

public class RecommendEntity extends BaseEntity {

    @JsonFieldName("id")
    private int id;
    @JsonFieldName("has_supported")
    private boolean supported;
    @JsonFieldName("records")
    private List<MeituListEntity.MeituBean> records;

    private String title;

    public int getId() {
        return id;
    }

    public List<MeituListEntity.MeituBean> getRecords() {
        return records;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSupported() {
        return supported;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRecords(List<MeituListEntity.MeituBean> records) {
        this.records = records;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeByte(this.supported ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.records);
        dest.writeString(this.title);
    }

    public RecommendEntity() {
    }

    /**
     * super(in) consumes the BaseEntity portion before this class's fields are read. A nonzero
     * byte becomes supported = true.
     */
    public RecommendEntity(Parcel in) {
        super(in);
        this.id = in.readInt();
        this.supported = in.readByte() != 0;
        this.records = in.createTypedArrayList(MeituListEntity.MeituBean.CREATOR);
        this.title = in.readString();
    }

    public static final Parcelable.Creator<RecommendEntity> CREATOR = new Parcelable.Creator<RecommendEntity>() {
        @Override
        public RecommendEntity createFromParcel(Parcel source) {
            return new RecommendEntity(source);
        }

        @Override
        public RecommendEntity[] newArray(int size) {
            return new RecommendEntity[size];
        }
    };
}
