/*
 * Holds the home screen's promotional data parsed from JSON: three lists of BannerBean entries
 * (banner_list, icon_list, service_list), one BrandBean and the warm_home_banner string.
 * JsonFieldName maps the JSON keys onto fields, and Lombok generates the getters and setters. Each
 * type crosses Android component boundaries through Parcelable. In each type, writeToParcel writes
 * the fields in a fixed sequence, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same sequence. The outer entity first hands the inherited fields to BaseEntity,
 * then handles its own.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BannerAdEntity extends BaseEntity implements Parcelable {

    @JsonFieldName("banner_list")
    private List<BannerBean> bannerList;

    @JsonFieldName("icon_list")
    private List<BannerBean> iconList;

    @JsonFieldName("service_list")
    private List<BannerBean> serviceList;

    private BrandBean brand;

    @JsonFieldName("warm_home_banner")
    private String warmHomeBanner;

    public static final Creator<BannerAdEntity> CREATOR = new Creator<BannerAdEntity>() {
        @Override
        public BannerAdEntity createFromParcel(Parcel in) {
            return new BannerAdEntity(in);
        }

        @Override
        public BannerAdEntity[] newArray(int size) {
            return new BannerAdEntity[size];
        }
    };

    public BannerAdEntity() {

    }

    /**
     * Restores what writeToParcel wrote. The base class reads its fields first, so this order must
     * stay in step with the write side, or every later value lands on the wrong field.
     */
    public BannerAdEntity(Parcel in) {
        super(in);
        // createTypedArrayList returns null when a null list was written, because writeTypedList
        // records a -1 length for it, so any of these three lists can be null after unparceling.
        bannerList = in.createTypedArrayList(BannerBean.CREATOR);
        iconList = in.createTypedArrayList(BannerBean.CREATOR);
        serviceList = in.createTypedArrayList(BannerBean.CREATOR);
        warmHomeBanner = in.readString();
        // BrandBean's class loader lets readParcelable find BrandBean's CREATOR from the class
        // name that writeParcelable stored.
        brand = in.readParcelable(BrandBean.class.getClassLoader());
    }

    /**
     * Brand block with four string fields, parceled in declaration order by both writeToParcel and
     * the Parcel constructor.
     */
    @Getter
    @Setter
    public static class BrandBean implements Parcelable {

        private String title;
        @JsonFieldName("image_url")
        private String imageUrl;
        @JsonFieldName("link_url")
        private String linkUrl;
        @JsonFieldName("brand_reserve_url")
        private String brandUrl;

        public BrandBean() {

        }

        public BrandBean(Parcel in) {
            title = in.readString();
            imageUrl = in.readString();
            linkUrl = in.readString();
            brandUrl = in.readString();
        }

        public static final Creator<BrandBean> CREATOR = new Creator<BrandBean>() {
            @Override
            public BrandBean createFromParcel(Parcel in) {
                return new BrandBean(in);
            }

            @Override
            public BrandBean[] newArray(int size) {
                return new BrandBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(imageUrl);
            dest.writeString(linkUrl);
            dest.writeString(brandUrl);
        }
    }

    /**
     * One ad entry, used by the three banner lists here and by BannerListEntity. The four-argument
     * constructor builds an entry in code without JSON.
     */
    @Getter
    @Setter
    public static class BannerBean implements Parcelable {
        @JsonFieldName("ad_id")
        private String adId;
        private String title;
        private String sub_title;
        private String address;
        @JsonFieldName("image_url")
        private String imageUrl;
        private String startTime;
        private String endTime;
        private String description;
        @JsonFieldName("sequence_number")
        private int sequenceNum;
        @JsonFieldName("superscript_url")
        private String superscriptIconUrl;
        private int closed;

        @JsonFieldName("is_everyday")
        private int isEveryday;

        public BannerBean() {

        }

        public BannerBean(String adId, String title, String imageUrl, String address) {
            this.adId = adId;
            this.title = title;
            this.imageUrl = imageUrl;
            this.address = address;
        }

        /**
         * Reads eight strings from adId to description, then sequenceNum as an int,
         * superscriptIconUrl, and isEveryday as an int, the same sequence writeToParcel writes.
         */
        public BannerBean(Parcel in) {
            adId = in.readString();
            title = in.readString();
            sub_title = in.readString();
            address = in.readString();
            imageUrl = in.readString();
            startTime = in.readString();
            endTime = in.readString();
            description = in.readString();
            sequenceNum = in.readInt();
            superscriptIconUrl = in.readString();
            isEveryday = in.readInt();
        }

        public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
            @Override
            public BannerBean createFromParcel(Parcel in) {
                return new BannerBean(in);
            }

            @Override
            public BannerBean[] newArray(int size) {
                return new BannerBean[size];
            }
        };

        /**
         * Static accessor that returns the same instance held in the CREATOR field.
         */
        public static Creator<BannerBean> getCREATOR() {
            return CREATOR;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(adId);
            dest.writeString(title);
            dest.writeString(sub_title);

            dest.writeString(address);
            dest.writeString(imageUrl);
            dest.writeString(startTime);
            dest.writeString(endTime);
            dest.writeString(description);
            dest.writeInt(sequenceNum);
            // Because most fields are strings, a misplaced write would not fail. It would silently
            // swap values between fields, so this method and the Parcel constructor must change
            // together.
            dest.writeString(superscriptIconUrl);
            dest.writeInt(isEveryday);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, then the three lists, the string and the brand, matching the order
        // in which the Parcel constructor reads.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(bannerList);
        dest.writeTypedList(iconList);
        dest.writeTypedList(serviceList);
        dest.writeString(warmHomeBanner);
        // writeParcelable stores the class name ahead of the object, which is why the reader
        // passes a class loader. A null brand is written as a null marker and read back as null.
        dest.writeParcelable(brand, flags);
    }
}
