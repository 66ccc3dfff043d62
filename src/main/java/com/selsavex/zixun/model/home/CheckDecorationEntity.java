/*
 * Carries one string for the next decoration stage on top of BaseEntity's fields. Both parcel
 * methods handle the base fields before that string.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * 装修检查Entity
 */
@Getter
@Setter
public class CheckDecorationEntity extends BaseEntity{
    @JsonFieldName("next_stage ")
    private String nextStage;

    public CheckDecorationEntity() {
    }

    public CheckDecorationEntity(Parcel in) {
        // super(in) consumes the BaseEntity fields, so the following readString reaches nextStage,
        // which writeToParcel places after them.
        super(in);
        nextStage = in.readString();
    }

    public static final Creator<CheckDecorationEntity> CREATOR = new Creator<CheckDecorationEntity>() {
        @Override
        public CheckDecorationEntity createFromParcel(Parcel in) {
            return new CheckDecorationEntity(in);
        }

        @Override
        public CheckDecorationEntity[] newArray(int size) {
            return new CheckDecorationEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(nextStage);
    }
}
