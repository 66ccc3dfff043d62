/*
 * Pairs a total with a list of MyWomCompanyBean entries on top of BaseEntity. The list lives in a
 * field named result, while its accessors are getRecords and setRecords. Parcelling writes the
 * parent's data, then total, then the list, and the constructor reads them in that same order.
 */
package com.selsavex.zixun.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

public class MyWomCompanyListEntity extends BaseEntity{

    private int total;
    private List<MyWomCompanyBean> result;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MyWomCompanyBean> getRecords() {
        return result;
    }

    public void setRecords(List<MyWomCompanyBean> records) {
        this.result = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.total);
        // A null list goes out as a null marker and is rebuilt as null through
        // MyWomCompanyBean.CREATOR.
        dest.writeTypedList(this.result);
    }

    public MyWomCompanyListEntity() {
    }

    public MyWomCompanyListEntity(Parcel in) {
        super(in);
        this.total = in.readInt();
        this.result = in.createTypedArrayList(MyWomCompanyBean.CREATOR);
    }

    public static final Parcelable.Creator<MyWomCompanyListEntity> CREATOR = new Parcelable.Creator<MyWomCompanyListEntity>() {
        @Override
        public MyWomCompanyListEntity createFromParcel(Parcel source) {
            return new MyWomCompanyListEntity(source);
        }

        @Override
        public MyWomCompanyListEntity[] newArray(int size) {
            return new MyWomCompanyListEntity[size];
        }
    };
}
