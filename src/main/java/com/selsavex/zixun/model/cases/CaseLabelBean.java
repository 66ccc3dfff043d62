/*
 * Represents one selectable label, with a name, a check flag, an id and a category id, that can be
 * written into and rebuilt from an Android Parcel. writeToParcel and the Parcel constructor both
 * handle labelName, check, id and categoryId in that order, and the two must change together. The
 * public constructors build a label directly, either empty or from a name and a flag.
 */
package com.selsavex.zixun.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class CaseLabelBean implements Parcelable {
    /**
     * Sets only the name and the flag; id and categoryId stay at 0.
     */
    public CaseLabelBean(String labelName, boolean check) {
        this.labelName = labelName;
        this.check = check;
    }

    /**
     * Rebuilds each label through the Parcel constructor; newArray returns an array whose slots
     * are all null.
     */
    public static final Creator<CaseLabelBean> CREATOR = new Creator<CaseLabelBean>() {
        @Override
        public CaseLabelBean createFromParcel(Parcel in) {
            return new CaseLabelBean(in);
        }

        @Override
        public CaseLabelBean[] newArray(int size) {
            return new CaseLabelBean[size];
        }
    };
    @JsonFieldName("category_id")
    public int categoryId;
    public boolean check;
    public int id;
    @JsonFieldName("label_name")
    public String labelName;

    public CaseLabelBean() {
    }

    public CaseLabelBean(Parcel in) {
        labelName = in.readString();
        // The flag travels as one byte: writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        check = in.readByte() != 0;
        id = in.readInt();
        categoryId = in.readInt();
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.labelName);
        dest.writeByte((byte) (this.check ? 1 : 0));
        dest.writeInt(this.id);
        dest.writeInt(this.categoryId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
