/*
 * Wraps the case_list array of HomeCaseEntity objects and carries it through an Android Parcel as
 * a typed list, read back through HomeCaseEntity.CREATOR.
 */
package com.selsavex.zixun.model.home.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class HomeCaseListEntity implements Parcelable {
    @JsonFieldName("case_list")
    private List<HomeCaseEntity> caseList;

    public List<HomeCaseEntity> getCaseList() {
        return caseList;
    }

    public void setCaseList(List<HomeCaseEntity> caseList) {
        this.caseList = caseList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null list is written as a count of -1 and comes back null; an empty list comes back as
        // an empty ArrayList.
        parcel.writeTypedList(caseList);
    }

    public static final Parcelable.Creator<HomeCaseListEntity> CREATOR = new Parcelable.Creator<HomeCaseListEntity>() {
        public HomeCaseListEntity createFromParcel(Parcel in) {
            return new HomeCaseListEntity(in);
        }

        public HomeCaseListEntity[] newArray(int size) {
            return new HomeCaseListEntity[size];
        }
    };

    public HomeCaseListEntity() {

    }

    public HomeCaseListEntity(Parcel in) {
        // Each element is rebuilt by the HomeCaseEntity Parcel constructor, which reads its
        // fourteen fields in the order its writeToParcel wrote them.
        caseList = in.createTypedArrayList(HomeCaseEntity.CREATOR);
    }
}
