/*
 * Holds the answer to whether construction has started: two integer status codes from order_status
 * and sign_status plus the decorate_progress string. It extends BaseEntity and parcels the base
 * fields first, then the two ints and the string.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * 查询是否开工 Entity
 */
@Getter
@Setter
public class ConstructionStateEntity extends BaseEntity {
    @JsonFieldName(value = "order_status")
    private int orderState;

    @JsonFieldName(value = "sign_status")
    private int signState;

    @JsonFieldName(value = "decorate_progress")
    private String process;


    public ConstructionStateEntity() {
    }

    /**
     * Reads base fields, two ints, then a string, the same sequence writeToParcel uses. Changing a
     * field's type means changing both the read call here and the write call there.
     */
    public ConstructionStateEntity(Parcel in) {
        super(in);
        orderState = in.readInt();
        signState = in.readInt();
        process = in.readString();
    }

    public static final Creator<ConstructionStateEntity> CREATOR = new Creator<ConstructionStateEntity>() {
        @Override
        public ConstructionStateEntity createFromParcel(Parcel in) {
            return new ConstructionStateEntity(in);
        }

        @Override
        public ConstructionStateEntity[] newArray(int size) {
            return new ConstructionStateEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(orderState);
        dest.writeInt(signState);
        dest.writeString(process);
    }

}
