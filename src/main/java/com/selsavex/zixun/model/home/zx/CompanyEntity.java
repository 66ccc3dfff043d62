/*
 * Models one company entry with a nested ListBean of shop details, which itself holds three kinds
 * of nested beans, and parcels the whole tree. Each class writes its fields in a fixed order in
 * writeToParcel and reads them in that order in its Parcel constructor. Single nested beans go
 * through writeParcelable, which records the class name so readParcelable can find the creator.
 * Lists go through writeTypedList, which relies on the reader passing the right CREATOR.
 * Reordering one side alone shifts every later read, so each write sequence and its constructor
 * have to change together.
 */
package com.selsavex.zixun.model.home.zx;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;
import java.util.Map;

public class CompanyEntity implements Parcelable {

    /**
     * Declared as Object, unlike the String promotionTitle inside ListBean.
     */
    @JsonFieldName("promotion_title")
    public Object promotionTitle;
    @JsonFieldName("list")
    public ListBean list;
    @JsonFieldName("good_percent")
    public float goodPercent;
    @JsonFieldName("distance")
    public String distance;
    @JsonFieldName("distance_num")
    public float distanceNum;

    /**
     * Returns 0 because no field holds a file descriptor; the nested beans return 0 as well.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nested ListBean first, then goodPercent, distance and distanceNum; the
     * constructor must read list, goodPercent, distance and distanceNum in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the ListBean class name before its fields; a null list writes
        // only a null marker, which readParcelable turns back into null.
        dest.writeParcelable(this.list, flags);
        dest.writeFloat(this.goodPercent);
        dest.writeString(this.distance);
        dest.writeFloat(this.distanceNum);
    }

    /**
     * A new instance has list null and both floats at zero, so writeToParcel writes a null marker
     * for list.
     */
    public CompanyEntity() {
    }

    public CompanyEntity(Parcel in) {
        // Passing ListBean's class loader lets readParcelable resolve the app class whose name it
        // finds in the parcel.
        this.list = in.readParcelable(ListBean.class.getClassLoader());
        this.goodPercent = in.readFloat();
        this.distance = in.readString();
        this.distanceNum = in.readFloat();
    }

    public static final Creator<CompanyEntity> CREATOR = new Creator<CompanyEntity>() {
        @Override
        public CompanyEntity createFromParcel(Parcel source) {
            return new CompanyEntity(source);
        }

        @Override
        public CompanyEntity[] newArray(int size) {
            return new CompanyEntity[size];
        }
    };

    /**
     * Holds one shop's details as booleans, ints, one float, two doubles, strings, string lists, a
     * list of maps and three nested bean types, and every one of these fields is parcelled.
     */
    public static class ListBean implements Parcelable {
        @JsonFieldName("cu")
        public boolean cu;
        /**
         * Each element is a map from String to Integer; writeList writes it as a generic value, so
         * it is read back untyped with readArrayList rather than through a creator.
         */
        @JsonFieldName("paihang")
        public List<Map<String,Integer>> paiHang;
        @JsonFieldName("quan")
        public boolean quan;
        @JsonFieldName("areaflag")
        public String areaflag;
        @JsonFieldName("case_qty")
        public int caseQty;
        @JsonFieldName("designer_qty")
        public int designerQty;
        @JsonFieldName("gold_type")
        public int goldType;
        @JsonFieldName("koubei")
        public int koubei;
        @JsonFieldName("page_view")
        public int pageView;
        @JsonFieldName("shop_feature")
        public String shopFeature;
        @JsonFieldName("shop_id")
        public int shopId;
        @JsonFieldName("shop_logo")
        public String shopLogo;
        @JsonFieldName("shop_name")
        public String shopName;
        @JsonFieldName("shop_price")
        public int shopPrice;
        @JsonFieldName("shop_service_type")
        public int shopServiceType;
        @JsonFieldName("shop_sign_img")
        public String shopSignImg;
        @JsonFieldName("build_total_num")
        public int buildTotalNum;
        @JsonFieldName("good_num")
        public int goodNum;
        @JsonFieldName("total_num")
        public int totalNum;
        @JsonFieldName("build_num")
        public int buildNum;
        @JsonFieldName("promotion_num")
        public int promotionNum;
        @JsonFieldName("user_total_num")
        public int userTotalNum;
        @JsonFieldName("user_good_num")
        public int userGoodNum;
        @JsonFieldName("good_num_90days")
        public int goodNum90days;
        @JsonFieldName("latest_year_total_build_num")
        public int latestYearTotalBuildNum;
        @JsonFieldName("latest_year_good_build_num")
        public int latestYearGoodBuildNum;
        @JsonFieldName("change_koubei")
        public int changeKoubei;
        @JsonFieldName("change_koubei_order_part")
        public int changeKoubeiOrderPart;
        @JsonFieldName("change_koubei_service_part")
        public int changeKoubeiServicePart;
        @JsonFieldName("change_koubei_content_part")
        public int changeKoubeiContentPart;
        /**
         * isTopten and isTopPai are ints, not booleans, and travel as ints; in ListBean only cu
         * and quan use the one-byte boolean encoding.
         */
        @JsonFieldName("is_topten")
        public int isTopten;
        /**
         * koubeiStar is the only float in ListBean and goes through writeFloat, between the int
         * isTopten and the int goodDesign.
         */
        @JsonFieldName("koubei_star")
        public float koubeiStar;
        @JsonFieldName("good_design")
        public int goodDesign;
        @JsonFieldName("new_service")
        public NewServiceBean newService;
        /**
         * The coordinates are doubles written lng first, then lat; the constructor must keep that
         * pair order, because both have the same type and a swap would go unnoticed.
         */
        @JsonFieldName("lng")
        public double lng;
        @JsonFieldName("lat")
        public double lat;
        @JsonFieldName("construction_count")
        public int constructionCount;
        @JsonFieldName("promotion_count")
        public int promotionCount;
        @JsonFieldName("c_good_count")
        public int cGoodCount;
        @JsonFieldName("c_total_count")
        public int cTotalCount;
        @JsonFieldName("promotion_title")
        public String promotionTitle;
        @JsonFieldName("pack_count")
        public int packCount;
        @JsonFieldName("unresolved_bad_comment_num")
        public int unresolvedBadCommentNum;
        @JsonFieldName("case_cover_img")
        public String caseCoverImg;
        @JsonFieldName("shop_services")
        public List<String> shopServices;
        /**
         * Both 30-day lists share the OrderBest30DaysBean type and creator, and only their
         * position in the parcel tells them apart.
         */
        @JsonFieldName("order_best_30_days")
        public List<OrderBest30DaysBean> orderBest30Days;
        @JsonFieldName("build_best_30_days")
        public List<OrderBest30DaysBean> buildBest30Days;
        @JsonFieldName("cases_cover_img")
        public List<String> casesCoverImg;
        @JsonFieldName("promotion_info")
        public List<PromotionInfoBean> promotionInfo;
        @JsonFieldName("medal_tag")
        public List<String> medalTag;
        @JsonFieldName("is_toupai")
        public int isTopPai;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fields are written in declaration order, and the Parcel constructor repeats that order
         * exactly; many ints sit in a row, so moving one write without its read would not fail but
         * would give each later int the wrong value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A true cu writes 1, which readByte() != 0 restores to true.
            dest.writeByte(this.cu ? (byte) 1 : (byte) 0);
            // writeList writes the element count and then each map through writeValue, which tags
            // the element as a map and writes its String keys and Integer values.
            dest.writeList(this.paiHang);
            dest.writeByte(this.quan ? (byte) 1 : (byte) 0);
            dest.writeString(this.areaflag);
            dest.writeInt(this.caseQty);
            dest.writeInt(this.designerQty);
            dest.writeInt(this.goldType);
            dest.writeInt(this.koubei);
            dest.writeInt(this.pageView);
            dest.writeString(this.shopFeature);
            dest.writeInt(this.shopId);
            dest.writeString(this.shopLogo);
            dest.writeString(this.shopName);
            dest.writeInt(this.shopPrice);
            dest.writeInt(this.shopServiceType);
            dest.writeString(this.shopSignImg);
            dest.writeInt(this.buildTotalNum);
            dest.writeInt(this.goodNum);
            dest.writeInt(this.totalNum);
            dest.writeInt(this.buildNum);
            dest.writeInt(this.promotionNum);
            dest.writeInt(this.userTotalNum);
            dest.writeInt(this.userGoodNum);
            dest.writeInt(this.goodNum90days);
            dest.writeInt(this.latestYearTotalBuildNum);
            dest.writeInt(this.latestYearGoodBuildNum);
            dest.writeInt(this.changeKoubei);
            dest.writeInt(this.changeKoubeiOrderPart);
            dest.writeInt(this.changeKoubeiServicePart);
            dest.writeInt(this.changeKoubeiContentPart);
            dest.writeInt(this.isTopten);
            dest.writeFloat(this.koubeiStar);
            dest.writeInt(this.goodDesign);
            // newService goes through writeParcelable, so a null value reads back null and a set
            // one is rebuilt by NewServiceBean.CREATOR, found by class name.
            dest.writeParcelable(this.newService, flags);
            dest.writeDouble(this.lng);
            dest.writeDouble(this.lat);
            dest.writeInt(this.constructionCount);
            dest.writeInt(this.promotionCount);
            dest.writeInt(this.cGoodCount);
            dest.writeInt(this.cTotalCount);
            dest.writeString(this.promotionTitle);
            dest.writeInt(this.packCount);
            dest.writeInt(this.unresolvedBadCommentNum);
            dest.writeString(this.caseCoverImg);
            // String lists use writeStringList and come back as ArrayList instances from
            // createStringArrayList; bean lists use writeTypedList, which writes the count and
            // then each element with a presence marker.
            dest.writeStringList(this.shopServices);
            dest.writeTypedList(this.orderBest30Days);
            dest.writeTypedList(this.buildBest30Days);
            dest.writeStringList(this.casesCoverImg);
            dest.writeTypedList(this.promotionInfo);
            dest.writeStringList(this.medalTag);
            dest.writeInt(this.isTopPai);
        }

        /**
         * Leaves primitives at zero or false and references null, so an unfilled bean parcels as
         * zeros, false bytes and null markers.
         */
        public ListBean() {
        }

        /**
         * Mirrors writeToParcel step for step and expects the parcel to be positioned at the first
         * ListBean value, which CompanyEntity's readParcelable ensures after reading the class
         * name.
         */
        public ListBean(Parcel in) {
            this.cu = in.readByte() != 0;
            // readArrayList with ListBean's class loader returns an untyped ArrayList; the maps
            // inside come back as HashMap with String keys and Integer values and are assigned
            // here without a type check.
            this.paiHang = in.readArrayList(ListBean.class.getClassLoader());
            this.quan = in.readByte() != 0;
            this.areaflag = in.readString();
            this.caseQty = in.readInt();
            this.designerQty = in.readInt();
            this.goldType = in.readInt();
            this.koubei = in.readInt();
            this.pageView = in.readInt();
            this.shopFeature = in.readString();
            this.shopId = in.readInt();
            this.shopLogo = in.readString();
            this.shopName = in.readString();
            this.shopPrice = in.readInt();
            this.shopServiceType = in.readInt();
            this.shopSignImg = in.readString();
            this.buildTotalNum = in.readInt();
            this.goodNum = in.readInt();
            this.totalNum = in.readInt();
            this.buildNum = in.readInt();
            this.promotionNum = in.readInt();
            this.userTotalNum = in.readInt();
            this.userGoodNum = in.readInt();
            this.goodNum90days = in.readInt();
            this.latestYearTotalBuildNum = in.readInt();
            this.latestYearGoodBuildNum = in.readInt();
            this.changeKoubei = in.readInt();
            this.changeKoubeiOrderPart = in.readInt();
            this.changeKoubeiServicePart = in.readInt();
            this.changeKoubeiContentPart = in.readInt();
            this.isTopten = in.readInt();
            this.koubeiStar = in.readFloat();
            this.goodDesign = in.readInt();
            // The class loader lets readParcelable resolve NewServiceBean by the name written in
            // writeToParcel.
            this.newService = in.readParcelable(NewServiceBean.class.getClassLoader());
            this.lng = in.readDouble();
            this.lat = in.readDouble();
            this.constructionCount = in.readInt();
            this.promotionCount = in.readInt();
            this.cGoodCount = in.readInt();
            this.cTotalCount = in.readInt();
            this.promotionTitle = in.readString();
            this.packCount = in.readInt();
            this.unresolvedBadCommentNum = in.readInt();
            this.caseCoverImg = in.readString();
            this.shopServices = in.createStringArrayList();
            // Each call reads exactly the count and items its matching writeTypedList produced, so
            // the two OrderBest30DaysBean lists must be read in the written order, orderBest30Days
            // first.
            this.orderBest30Days = in.createTypedArrayList(OrderBest30DaysBean.CREATOR);
            this.buildBest30Days = in.createTypedArrayList(OrderBest30DaysBean.CREATOR);
            this.casesCoverImg = in.createStringArrayList();
            this.promotionInfo = in.createTypedArrayList(PromotionInfoBean.CREATOR);
            this.medalTag = in.createStringArrayList();
            this.isTopPai = in.readInt();
        }

        /**
         * Holds a shop name, shop id and count, parcelled as a string, an int and an int in that
         * order.
         */
        public static class OrderBest30DaysBean implements Parcelable {
            @JsonFieldName("shop_name")
            public String shopName;
            @JsonFieldName("shop_id")
            public int shopId;
            @JsonFieldName("count")
            public int count;

            public OrderBest30DaysBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.shopName);
                dest.writeInt(this.shopId);
                dest.writeInt(this.count);
            }

            /**
             * Reads shopName, shopId and count in write order; shopId and count are both ints, so
             * swapping those reads would exchange their values silently.
             */
            public OrderBest30DaysBean(Parcel in) {
                this.shopName = in.readString();
                this.shopId = in.readInt();
                this.count = in.readInt();
            }

            /**
             * createTypedArrayList calls createFromParcel once for each present element, and
             * newArray returns an array with null slots.
             */
            public static final Creator<OrderBest30DaysBean> CREATOR = new Creator<OrderBest30DaysBean>() {
                @Override
                public OrderBest30DaysBean createFromParcel(Parcel source) {
                    return new OrderBest30DaysBean(source);
                }

                @Override
                public OrderBest30DaysBean[] newArray(int size) {
                    return new OrderBest30DaysBean[size];
                }
            };
        }

        /**
         * Holds one promotion record: id, shopId and type are ints, and the other eight fields are
         * strings, including startTime and endTime, which stay as text and are not parsed.
         */
        public static class PromotionInfoBean implements Parcelable {
            @JsonFieldName("id")
            public int id;
            @JsonFieldName("cover_img")
            public String coverImg;
            @JsonFieldName("detail_img")
            public String detailImg;
            @JsonFieldName("shop_id")
            public int shopId;
            @JsonFieldName("type")
            public int type;
            @JsonFieldName("shop_name")
            public String shopName;
            @JsonFieldName("promotion_title")
            public String promotionTitle;
            @JsonFieldName("promotion_text")
            public String promotionText;
            @JsonFieldName("promotion_introduce")
            public String promotionIntroduce;
            @JsonFieldName("start_time")
            public String startTime;
            @JsonFieldName("end_time")
            public String endTime;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The order is the int id, two image strings, the ints shopId and type, then six
             * strings ending with endTime; the constructor reads the same sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.coverImg);
                dest.writeString(this.detailImg);
                dest.writeInt(this.shopId);
                dest.writeInt(this.type);
                dest.writeString(this.shopName);
                dest.writeString(this.promotionTitle);
                dest.writeString(this.promotionText);
                dest.writeString(this.promotionIntroduce);
                dest.writeString(this.startTime);
                dest.writeString(this.endTime);
            }

            public PromotionInfoBean() {
            }

            public PromotionInfoBean(Parcel in) {
                this.id = in.readInt();
                this.coverImg = in.readString();
                this.detailImg = in.readString();
                this.shopId = in.readInt();
                this.type = in.readInt();
                this.shopName = in.readString();
                this.promotionTitle = in.readString();
                this.promotionText = in.readString();
                this.promotionIntroduce = in.readString();
                this.startTime = in.readString();
                this.endTime = in.readString();
            }

            public static final Creator<PromotionInfoBean> CREATOR = new Creator<PromotionInfoBean>() {
                @Override
                public PromotionInfoBean createFromParcel(Parcel source) {
                    return new PromotionInfoBean(source);
                }

                @Override
                public PromotionInfoBean[] newArray(int size) {
                    return new PromotionInfoBean[size];
                }
            };
        }


        /**
         * Nine boolean flags, each parcelled through writeByte as 1 or 0 in declaration order.
         */
        public static class NewServiceBean implements Parcelable {

            @JsonFieldName("yan")
            public boolean yan;
            @JsonFieldName("jian")
            public boolean jian;
            @JsonFieldName("vip")
            public boolean vip;
            @JsonFieldName("rain")
            public boolean rain;
            @JsonFieldName("envir")
            public boolean envir;
            @JsonFieldName("sd")
            public boolean sd;
            @JsonFieldName("jing")
            public boolean jing;
            @JsonFieldName("vr")
            public boolean vr;
            @JsonFieldName("bao")
            public boolean bao;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeByte(this.yan ? (byte) 1 : (byte) 0);
                dest.writeByte(this.jian ? (byte) 1 : (byte) 0);
                dest.writeByte(this.vip ? (byte) 1 : (byte) 0);
                dest.writeByte(this.rain ? (byte) 1 : (byte) 0);
                dest.writeByte(this.envir ? (byte) 1 : (byte) 0);
                dest.writeByte(this.sd ? (byte) 1 : (byte) 0);
                dest.writeByte(this.jing ? (byte) 1 : (byte) 0);
                dest.writeByte(this.vr ? (byte) 1 : (byte) 0);
                dest.writeByte(this.bao ? (byte) 1 : (byte) 0);
            }

            public NewServiceBean() {
            }

            /**
             * readByte() != 0 turns each stored 1 or 0 back into true or false; the nine reads
             * follow the write order, since all flags share one type and a swap would go
             * unnoticed.
             */
            public NewServiceBean(Parcel in) {
                this.yan = in.readByte() != 0;
                this.jian = in.readByte() != 0;
                this.vip = in.readByte() != 0;
                this.rain = in.readByte() != 0;
                this.envir = in.readByte() != 0;
                this.sd = in.readByte() != 0;
                this.jing = in.readByte() != 0;
                this.vr = in.readByte() != 0;
                this.bao = in.readByte() != 0;
            }

            public static final Creator<NewServiceBean> CREATOR = new Creator<NewServiceBean>() {
                @Override
                public NewServiceBean createFromParcel(Parcel source) {
                    return new NewServiceBean(source);
                }

                @Override
                public NewServiceBean[] newArray(int size) {
                    return new NewServiceBean[size];
                }
            };
        }

        /**
         * CompanyEntity's readParcelable uses this creator after it reads the ListBean class name.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }


}
