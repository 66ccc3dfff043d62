/*
 * Pages of design-case cards: BaseListEntity's inherited list fields plus records, a list of
 * DesignCaseBean items. Each bean holds the strings for one case card, such as title, cover,
 * author nickname and avatar, house type, area, style, budget, shop and link, plus an integer
 * parsed from 3d_flag. Parceling runs from outer to inner: the base fields, then the records list.
 * Each record writes its own fields through DesignCaseBean.writeToParcel and is rebuilt by
 * DesignCaseBean.CREATOR.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;
import com.selsavex.zixun.JsonFieldName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DesignCaseListEntity extends BaseListEntity {

    private List<DesignCaseBean> records;

    public DesignCaseListEntity() {

    }

    /**
     * Base fields are read before records, matching the write order. The records list is null if
     * null was written.
     */
    public DesignCaseListEntity(Parcel in) {
        super(in);
        records = in.createTypedArrayList(DesignCaseBean.CREATOR);

    }

    public static final Creator<DesignCaseListEntity> CREATOR = new Creator<DesignCaseListEntity>() {
        @Override
        public DesignCaseListEntity createFromParcel(Parcel in) {
            return new DesignCaseListEntity(in);
        }

        @Override
        public DesignCaseListEntity[] newArray(int size) {
            return new DesignCaseListEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(records);
    }

    /**
     * One design-case card. Ten fields are strings and flag3d is an int, so the Parcel layout
     * mixes the two types.
     */
    @Getter
    @Setter
    public static class DesignCaseBean implements Parcelable {

        private String id;
        private String title;
        @JsonFieldName(value = "cover_url")
        private String coverUrl;
        @JsonFieldName(value = "nickname")
        private String nickName;
        private String avatar;

        @JsonFieldName(value = "house_type")
        private String houseType;
        private String area;
        private String style;
        private String budget;

        @JsonFieldName(value = "shop_name")
        private String shopName;
        /**
         * A Java identifier cannot start with a digit, so the annotation is what maps the 3d_flag
         * key onto flag3d.
         */
        @JsonFieldName(value = "3d_flag")
        private int flag3d;
        private String link;

        public DesignCaseBean() {

        }

        /**
         * Reads ten strings from id through shopName, then flag3d as an int, then link as a
         * string, the same sequence writeToParcel writes.
         */
        public DesignCaseBean(Parcel in) {
            id = in.readString();
            title = in.readString();
            coverUrl = in.readString();
            nickName = in.readString();
            avatar = in.readString();
            houseType = in.readString();
            area = in.readString();
            style = in.readString();
            budget = in.readString();
            shopName = in.readString();
            flag3d = in.readInt();
            link = in.readString();
        }

        public static final Creator<DesignCaseBean> CREATOR = new Creator<DesignCaseBean>() {
            @Override
            public DesignCaseBean createFromParcel(Parcel in) {
                return new DesignCaseBean(in);
            }

            @Override
            public DesignCaseBean[] newArray(int size) {
                return new DesignCaseBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(coverUrl);
            dest.writeString(nickName);
            dest.writeString(avatar);
            dest.writeString(houseType);
            dest.writeString(area);
            dest.writeString(style);
            dest.writeString(budget);
            dest.writeString(shopName);
            dest.writeInt(flag3d);
            dest.writeString(link);
        }
    }
}
