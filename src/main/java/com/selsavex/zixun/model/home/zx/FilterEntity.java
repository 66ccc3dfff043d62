/*
 * Holds filter options as five lists of FilterItem inside a nested Data bean, which is parcelled
 * after whatever BaseEntity writes. FilterEntity writes the base fields and then Data through
 * writeParcelable. Data writes its five lists in a fixed order that its constructor reads back in.
 */
package com.selsavex.zixun.model.home.zx;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

public class FilterEntity extends BaseEntity {
    @JsonFieldName("data")
    public Data data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields come first, matching super(in) in the constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    public FilterEntity() {
    }

    public FilterEntity(Parcel in) {
        super(in);
        // A null data field reads back as null; otherwise Data's class loader resolves the class
        // name that writeParcelable wrote.
        this.data = in.readParcelable(Data.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FilterEntity> CREATOR = new Parcelable.Creator<FilterEntity>() {
        @Override
        public FilterEntity createFromParcel(Parcel source) {
            return new FilterEntity(source);
        }

        @Override
        public FilterEntity[] newArray(int size) {
            return new FilterEntity[size];
        }
    };

    /**
     * Each list is paired with a JSON-style name that differs from the field name, for example
     * services is tagged new_service and others is tagged order_data.
     */
    public static class Data implements Parcelable {
        @JsonFieldName("district_data")
        public List<FilterItem> districts;
        @JsonFieldName("shop_type")
        public List<FilterItem> shopTypes;
        @JsonFieldName("house_type")
        public List<FilterItem> houseTypes;
        @JsonFieldName("new_service")
        public List<FilterItem> services;
        @JsonFieldName("order_data")
        public List<FilterItem> others;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * All five lists have the same element type, so their order is the only thing that tells
         * them apart; reading them in another order would put districts into shopTypes and so on,
         * without any error.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.districts);
            dest.writeTypedList(this.shopTypes);
            dest.writeTypedList(this.houseTypes);
            dest.writeTypedList(this.services);
            dest.writeTypedList(this.others);
        }

        public Data() {
        }

        public Data(Parcel in) {
            this.districts = in.createTypedArrayList(FilterItem.CREATOR);
            this.shopTypes = in.createTypedArrayList(FilterItem.CREATOR);
            this.houseTypes = in.createTypedArrayList(FilterItem.CREATOR);
            this.services = in.createTypedArrayList(FilterItem.CREATOR);
            this.others = in.createTypedArrayList(FilterItem.CREATOR);
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }


}
