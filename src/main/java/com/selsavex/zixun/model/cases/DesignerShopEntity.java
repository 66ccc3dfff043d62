/*
 * Wraps one designer shop record, held in the shop field under the result key, inside a BaseEntity
 * and moves it through a Parcel. The nested DesignerShop keeps its counts and percentages as
 * Strings and only star as an int. On write, the base class goes first, then the shop as a nested
 * Parcelable, then message, status code and status taken from the inherited getters. The Parcel
 * constructor reads in that same order and passes the last three back through the setters.
 */
package com.selsavex.zixun.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

public class DesignerShopEntity extends BaseEntity {
    /**
     * Its fields are public and keep their snake_case names, and each JsonFieldName key matches
     * its field except star.
     */
    public static class DesignerShop implements Parcelable {
        /**
         * Reads seven Strings and then one int, in the exact order writeToParcel writes them;
         * reading star before the Strings would give it bytes that belong to shop_id.
         */
        public DesignerShop(Parcel in) {
            shop_id = in.readString();
            case_qty = in.readString();
            shop_logo = in.readString();
            shop_name = in.readString();
            good_percent = in.readString();
            project_emp_count = in.readString();
            designer_count = in.readString();
            star = in.readInt();
        }

        public static final Creator<DesignerShop> CREATOR = new Creator<DesignerShop>() {
            @Override
            public DesignerShop createFromParcel(Parcel in) {
                return new DesignerShop(in);
            }

            @Override
            public DesignerShop[] newArray(int size) {
                return new DesignerShop[size];
            }
        };

        public DesignerShop() {
        }

        @JsonFieldName("shop_id")
        public String shop_id;

        @JsonFieldName("case_qty")
        public String case_qty;

        @JsonFieldName("shop_logo")
        public String shop_logo;

        @JsonFieldName("shop_name")
        public String shop_name;

        @JsonFieldName("good_percent")
        public String good_percent;

        @JsonFieldName("project_emp_count")
        public String project_emp_count;

        @JsonFieldName("designer_count")
        public String designer_count;

        /**
         * The only numeric field here; its Java name star differs from the key koubei_star.
         */
        @JsonFieldName("koubei_star")
        public int star;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.shop_id);
            dest.writeString(this.case_qty);
            dest.writeString(this.shop_logo);
            dest.writeString(this.shop_name);
            dest.writeString(this.good_percent);
            dest.writeString(this.project_emp_count);
            dest.writeString(this.designer_count);
            dest.writeInt(this.star);
        }
    }

    public static final Parcelable.Creator<DesignerShopEntity> CREATOR = new Parcelable.Creator<DesignerShopEntity>() {
        @Override
        public DesignerShopEntity createFromParcel(Parcel in) {
            return new DesignerShopEntity(in);
        }

        @Override
        public DesignerShopEntity[] newArray(int size) {
            return new DesignerShopEntity[size];
        }
    };

    @JsonFieldName("result")
    public DesignerShop shop;

    public DesignerShopEntity() {
    }

    public DesignerShopEntity(Parcel in) {
        super(in);
        // readParcelable looks up DesignerShop's CREATOR using this class loader; a shop written
        // as null reads back as null.
        shop = in.readParcelable(DesignerShop.class.getClassLoader());
        // These three reads must come after the shop and keep the message, status code, status
        // order used by writeToParcel.
        setMessage(in.readString());
        setStatusCode(in.readInt());
        setStatus(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The shop is written before the three status values, mirroring the read order in the
        // Parcel constructor.
        dest.writeParcelable(this.shop, flags);
        dest.writeString(this.getMessage());
        dest.writeInt(this.getStatusCode());
        dest.writeString(this.getStatus());
    }
}
