/*
 * Wraps the company_list array of WomCompanyBean objects and carries it through an Android Parcel
 * as a typed list, rebuilt through WomCompanyBean.CREATOR in the Parcel constructor.
 */
package com.selsavex.zixun.model.home.company;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class WomCompanyListEntity implements Parcelable{
    @JsonFieldName("company_list")
    private List<WomCompanyBean> companyList;

    public List<WomCompanyBean> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(List<WomCompanyBean> companyList) {
        this.companyList = companyList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each bean is written by its own writeToParcel after a presence flag; a null list is
        // written as a count of -1.
        parcel.writeTypedList(companyList);
    }

    public static final Parcelable.Creator<WomCompanyListEntity> CREATOR = new Parcelable.Creator<WomCompanyListEntity>() {
        public WomCompanyListEntity createFromParcel(Parcel in) {
            return new WomCompanyListEntity(in);
        }

        public WomCompanyListEntity[] newArray(int size) {
            return new WomCompanyListEntity[size];
        }
    };

    public WomCompanyListEntity() {

    }

    public WomCompanyListEntity(Parcel in) {
        // A -1 count gives back null rather than an empty list, and a null element comes back as
        // null.
        companyList = in.createTypedArrayList(WomCompanyBean.CREATOR);
    }
}
