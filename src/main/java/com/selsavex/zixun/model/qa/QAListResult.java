/*
 * Holds a list of QAItemBean records on top of BaseListEntity's fields and parcels both: the base
 * part first, then the records.
 */
package com.selsavex.zixun.model.qa;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

public class QAListResult extends BaseListEntity {

    private List<QAItemBean> records;

    public QAListResult() {
    }

    public List<QAItemBean> getRecords() {
        return records;
    }

    public void setRecords(List<QAItemBean> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first so that the Parcel constructor's super(in) consumes them before the
        // record list is read.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
    }

    public QAListResult(Parcel in) {
        super(in);
        // Rebuilds each item through QAItemBean.CREATOR; a null records list comes back as null.
        this.records = in.createTypedArrayList(QAItemBean.CREATOR);
    }

    public static final Parcelable.Creator<QAListResult> CREATOR = new Parcelable.Creator<QAListResult>() {
        @Override
        public QAListResult createFromParcel(Parcel source) {
            return new QAListResult(source);
        }

        @Override
        public QAListResult[] newArray(int size) {
            return new QAListResult[size];
        }
    };
}
