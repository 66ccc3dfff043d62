/*
 * Describes one stage in a sequence of progress stages: an int id, a name, an introduction, period
 * and days counts, the next stage's name, and a selection flag bound to the JSON key is_selected.
 * The isIsSelected and setIsSelected pair only delegates to isSelected and setSelected, so both
 * pairs of names read and write the same field. The parcel order (id, name, introduction, period,
 * days, nextStage, isSelected) differs from the field declaration order, and the constructor and
 * writeToParcel must keep to it.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class DecorationProgressItemEntity implements Parcelable {


    private int days;
    private int period;
    private int id;
    private String name;
    private String introduction;
    @JsonFieldName("next_stage")
    private String nextStage;

    @JsonFieldName("is_selected")
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns the same value as isSelected(); both names reach one field.
     */
    public boolean isIsSelected() {
        return isSelected();
    }

    /**
     * Delegates to setSelected, so both setters stay in step.
     */
    public void setIsSelected(boolean isSelected) {
        setSelected(isSelected);
    }

    public DecorationProgressItemEntity() {
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNextStage() {
        return nextStage;
    }

    public void setNextStage(String nextStage) {
        this.nextStage = nextStage;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }


    /**
     * Reads in parcel order, not field declaration order: id comes first and period comes before
     * days, matching writeToParcel exactly.
     */
    public DecorationProgressItemEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        introduction = in.readString();
        period = in.readInt();
        days = in.readInt();
        nextStage = in.readString();
        // A non-zero byte means selected, mirroring the 1 or 0 written below.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<DecorationProgressItemEntity> CREATOR = new Creator<DecorationProgressItemEntity>() {
        @Override
        public DecorationProgressItemEntity createFromParcel(Parcel in) {
            return new DecorationProgressItemEntity(in);
        }

        @Override
        public DecorationProgressItemEntity[] newArray(int size) {
            return new DecorationProgressItemEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(introduction);
        dest.writeInt(period);
        dest.writeInt(days);
        dest.writeString(nextStage);
        // The flag goes last as one byte, 1 for selected and 0 for not.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
