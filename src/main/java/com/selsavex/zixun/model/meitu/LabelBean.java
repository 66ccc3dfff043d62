/*
 * Mutable, Parcelable label together with its category's id and name, mapped from snake-case JSON
 * keys. The four strings are written and read in the order labelId, labelName, categoryId,
 * categoryName, and the constructor and writeToParcel must keep that order. Setters let callers
 * build labels by hand as well as from JSON.
 */
package com.selsavex.zixun.model.meitu;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

/**
 * 图片的标签，以及它所属的分类
 */
public class LabelBean implements Parcelable {

    /**
     * The JSON keys label_id, label_name, category_id and category_name map onto these camel-case
     * fields.
     */
    @JsonFieldName("label_id")
    private String labelId;
    @JsonFieldName("label_name")
    private String labelName;
    @JsonFieldName("category_id")
    private String categoryId;
    @JsonFieldName("category_name")
    private String categoryName;

    public LabelBean() {
    }

    /**
     * Protected, so code outside the package builds instances through CREATOR or the public
     * constructor.
     */
    protected LabelBean(Parcel in) {
        labelId = in.readString();
        labelName = in.readString();
        categoryId = in.readString();
        categoryName = in.readString();
    }

    public String getLabelId() {
        return labelId;
    }

    /**
     * Setters change the fields in place, so a label shared between lists changes for every
     * holder.
     */
    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns it, so missing values survive the
        // round trip as null.
        dest.writeString(labelId);
        dest.writeString(labelName);
        dest.writeString(categoryId);
        dest.writeString(categoryName);
    }

    public static final Creator<LabelBean> CREATOR = new Creator<LabelBean>() {
        @Override
        public LabelBean createFromParcel(Parcel in) {
            return new LabelBean(in);
        }

        @Override
        public LabelBean[] newArray(int size) {
            return new LabelBean[size];
        }
    };
}
