/*
 * Groups labels under one category: an id, a name, a category name and a list of CaseLabelBean,
 * all public and also reachable through getters and setters. It is Parcelable and nests its labels
 * through CaseLabelBean.CREATOR, so one category and all its labels are written and rebuilt in a
 * single pass. Both directions use the order id, name, categoryName, labelList.
 */
package com.selsavex.zixun.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class CaseListCategoryLabelEntity implements Parcelable {
    public static final Creator<CaseListCategoryLabelEntity> CREATOR = new Creator<CaseListCategoryLabelEntity>() {
        @Override
        public CaseListCategoryLabelEntity createFromParcel(Parcel in) {
            return new CaseListCategoryLabelEntity(in);
        }

        @Override
        public CaseListCategoryLabelEntity[] newArray(int size) {
            return new CaseListCategoryLabelEntity[size];
        }
    };
    @JsonFieldName("category_name")
    public String categoryName;
    /**
     * name and categoryName are separate fields, and only categoryName carries a JsonFieldName
     * key.
     */
    public int id;
    public String name;
    @JsonFieldName("label_list")
    public List<CaseLabelBean> labelList;

    public CaseListCategoryLabelEntity() {
    }

    public CaseListCategoryLabelEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        categoryName = in.readString();
        // createTypedArrayList builds a new ArrayList and calls CaseLabelBean.CREATOR for each
        // element, so the rebuilt list is a fresh copy; a null list written by writeTypedList
        // reads back as null.
        labelList = in.createTypedArrayList(CaseLabelBean.CREATOR);
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getId() {
        return id;
    }

    public List<CaseLabelBean> getLabelList() {
        return labelList;
    }

    public String getName() {
        return name;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabelList(List<CaseLabelBean> labelList) {
        this.labelList = labelList;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.categoryName);
        // Must stay last, to match the read in the Parcel constructor.
        dest.writeTypedList(this.labelList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
