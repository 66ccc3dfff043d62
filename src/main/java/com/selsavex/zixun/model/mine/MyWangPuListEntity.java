/*
 * Wraps a total and a list of MyWangPuBean entries for parcelling. The list is written first and
 * the total after it, and the reader follows that same order.
 */
package com.selsavex.zixun.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyWangPuListEntity implements Parcelable{

    private int total;
    /**
     * The field name is plural while the getter and setter drop the s; both act on this same list
     * reference.
     */
    private List<MyWangPuBean> shopCollectionViewLists;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MyWangPuBean> getShopCollectionViewList() {
        return shopCollectionViewLists;
    }

    public void setShopCollectionViewList(List<MyWangPuBean> shopCollectionViewList) {
        this.shopCollectionViewLists = shopCollectionViewList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is parcelled as a null marker and comes back as null, not as an empty list.
        dest.writeTypedList(this.shopCollectionViewLists);
        dest.writeInt(this.total);
    }

    public MyWangPuListEntity() {
    }

    public MyWangPuListEntity(Parcel in) {
        this.shopCollectionViewLists = in.createTypedArrayList(MyWangPuBean.CREATOR);
        this.total = in.readInt();
    }

    public static final Parcelable.Creator<MyWangPuListEntity> CREATOR = new Parcelable.Creator<MyWangPuListEntity>() {
        @Override
        public MyWangPuListEntity createFromParcel(Parcel source) {
            return new MyWangPuListEntity(source);
        }

        @Override
        public MyWangPuListEntity[] newArray(int size) {
            return new MyWangPuListEntity[size];
        }
    };
}
