/*
 * Describes one grid cell: a name, an int drawable resource id and a selection flag, all parcelled
 * in that order. Two cells count as equal when their names match.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GridEntity implements Parcelable {
    private String name;
    private int drawableRes;
    private boolean isSelected;

    /**
     * Two GridEntity objects are equal when their names match, whatever their drawable or
     * selection state; a null name on this object throws a NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GridEntity) {
            return this.getName().equals(((GridEntity) obj).getName());
        }
        // A non-GridEntity argument falls back to Object's identity comparison, so it is unequal
        // unless it is the same reference.
        return super.equals(obj);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public GridEntity() {
    }

    /**
     * Reads name, drawableRes, then the selection byte, the same order writeToParcel uses.
     */
    public GridEntity(Parcel in) {
        name = in.readString();
        drawableRes = in.readInt();
        isSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(drawableRes);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public static final Creator<GridEntity> CREATOR = new Creator<GridEntity>() {
        @Override
        public GridEntity createFromParcel(Parcel in) {
            return new GridEntity(in);
        }

        @Override
        public GridEntity[] newArray(int size) {
            return new GridEntity[size];
        }
    };
}
