/*
 * Wraps a list of QAItemBean under the question_list key and parcels it as one typed list. Each
 * element is written and rebuilt through QAItemBean's own parcel methods and CREATOR.
 */
package com.selsavex.zixun.model.home.qa;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.qa.QAItemBean;

import java.util.List;

public class HomeQAListEntity implements Parcelable {

    @JsonFieldName(value = "question_list")
    private List<QAItemBean> questionList;

    public HomeQAListEntity() {
    }

    public List<QAItemBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QAItemBean> questionList) {
        this.questionList = questionList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is the only state, so the parcel holds only its size (-1 for null) and the
        // elements.
        dest.writeTypedList(this.questionList);
    }

    public HomeQAListEntity(Parcel in) {
        // A list written as null comes back as null, so callers must null-check getQuestionList
        // after unparcelling.
        this.questionList = in.createTypedArrayList(QAItemBean.CREATOR);
    }

    public static final Parcelable.Creator<HomeQAListEntity> CREATOR = new Parcelable.Creator<HomeQAListEntity>() {
        @Override
        public HomeQAListEntity createFromParcel(Parcel source) {
            return new HomeQAListEntity(source);
        }

        @Override
        public HomeQAListEntity[] newArray(int size) {
            return new HomeQAListEntity[size];
        }
    };
}
