/*
 * Carries a label id and a category id as a pair of public strings, with accessors, a debug
 * toString and Parcelable support so the pair can be written to and rebuilt from a Parcel.
 */
package com.selsavex.zixun.model.diary;

import android.os.Parcel;
import android.os.Parcelable;

public class LabelFilterParams implements Parcelable {
    public String getCategory_id() {
        return category_id;
    }

    public String getLabel_id() {
        return label_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public String label_id;
    public String category_id;

    @Override
    public String toString() {
        // Prints both ids; a null id appears as the text null through string concatenation.
        return "LabelFilterParams{" +
                "label_id=" + label_id +
                ", category_id=" + category_id +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * label_id is written before category_id and the Parcel constructor reads them in that order;
     * reversing only one side swaps the two ids.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label_id);
        dest.writeString(this.category_id);
    }

    public LabelFilterParams() {
    }

    public LabelFilterParams(Parcel in) {
        this.label_id = in.readString();
        this.category_id = in.readString();
    }

    public static final Parcelable.Creator<LabelFilterParams> CREATOR = new Parcelable.Creator<LabelFilterParams>() {
        public LabelFilterParams createFromParcel(Parcel source) {
            return new LabelFilterParams(source);
        }

        public LabelFilterParams[] newArray(int size) {
            return new LabelFilterParams[size];
        }
    };

}
