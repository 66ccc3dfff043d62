/*
 * Sits at the top of the label tree: a BaseEntity holding a list of CaseListCategoryLabelEntity,
 * each of which holds its own CaseLabelBean items. Parceling writes the base fields first and then
 * the category list through writeTypedList. The Parcel constructor reads them back in the same
 * order, and each level's CREATOR rebuilds the level below it.
 */
package com.selsavex.zixun.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

public class CaseListLabelEntity extends BaseEntity implements Parcelable {
    public static final Creator<CaseListLabelEntity> CREATOR = new Creator<CaseListLabelEntity>() {
        @Override
        public CaseListLabelEntity createFromParcel(Parcel in) {
            return new CaseListLabelEntity(in);
        }

        @Override
        public CaseListLabelEntity[] newArray(int size) {
            return new CaseListLabelEntity[size];
        }
    };
    @JsonFieldName("label_category_list")
    public List<CaseListCategoryLabelEntity> labelCategoryList;

    public CaseListLabelEntity() {
    }

    public CaseListLabelEntity(Parcel in) {
        super(in);
        // Read only after super(in) has consumed the base fields; a null list that was written
        // comes back as null.
        labelCategoryList = in.createTypedArrayList(CaseListCategoryLabelEntity.CREATOR);
    }

    public List<CaseListCategoryLabelEntity> getLabelCategoryList() {
        return labelCategoryList;
    }

    public void setLabelCategoryList(List<CaseListCategoryLabelEntity> labelCategoryList) {
        this.labelCategoryList = labelCategoryList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must follow the base fields so that it lines up with the read in the Parcel constructor.
        dest.writeTypedList(this.labelCategoryList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
