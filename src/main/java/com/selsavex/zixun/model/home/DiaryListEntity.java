/*
 * Pages of decoration diary cards: BaseListEntity's inherited fields plus records, a list of
 * DiaryBean items. Each DiaryBean holds twelve strings describing one diary, including its
 * author's id, nickname and avatar, the house type, area, budget, style, city and a link.
 * Parceling writes the base fields, then the records list. Each item goes out through
 * DiaryBean.writeToParcel and comes back through DiaryBean.CREATOR.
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
public class DiaryListEntity extends BaseListEntity {

    private List<DiaryBean> records;

    public DiaryListEntity() {

    }

    public DiaryListEntity(Parcel in) {
        // super(in) reads the base fields first, the same order writeToParcel uses, and only then
        // is the records list rebuilt.
        super(in);
        records = in.createTypedArrayList(DiaryBean.CREATOR);

    }

    public static final Creator<DiaryListEntity> CREATOR = new Creator<DiaryListEntity>() {
        @Override
        public DiaryListEntity createFromParcel(Parcel in) {
            return new DiaryListEntity(in);
        }

        @Override
        public DiaryListEntity[] newArray(int size) {
            return new DiaryListEntity[size];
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

    @Getter
    @Setter
    public static class DiaryBean implements Parcelable {

        private String id;
        private String title;
        @JsonFieldName(value = "cover_url")
        private String coverUrl;

        @JsonFieldName(value = "user_id")
        private String userId;
        /**
         * The JSON key here is nick_name, while DesignCaseBean maps nickname for its nickName
         * field.
         */
        @JsonFieldName(value = "nick_name")
        private String nickName;
        private String avatar;

        @JsonFieldName(value = "house_type")
        private String houseType;
        private String area;
        private String budget;

        private String style;
        private String city;
        private String link;

        public DiaryBean() {

        }

        public DiaryBean(Parcel in) {
            // All twelve fields are strings, read in the order writeToParcel writes them: id,
            // title, coverUrl, userId, nickName, avatar, houseType, area, budget, style, city,
            // link.
            id = in.readString();
            title = in.readString();
            coverUrl = in.readString();

            userId = in.readString();
            nickName = in.readString();
            avatar = in.readString();
            houseType = in.readString();
            area = in.readString();
            budget = in.readString();

            style = in.readString();
            city = in.readString();
            link = in.readString();
        }

        public static final Creator<DiaryBean> CREATOR = new Creator<DiaryBean>() {
            @Override
            public DiaryBean createFromParcel(Parcel in) {
                return new DiaryBean(in);
            }

            @Override
            public DiaryBean[] newArray(int size) {
                return new DiaryBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // With every field a string, a misordered read would not fail. It would silently put
            // one field's value into another, so this order and the constructor's must change
            // together.
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(coverUrl);

            dest.writeString(userId);
            dest.writeString(nickName);
            dest.writeString(avatar);
            dest.writeString(houseType);
            dest.writeString(area);
            dest.writeString(budget);

            dest.writeString(style);
            dest.writeString(city);
            dest.writeString(link);
        }
    }
}
