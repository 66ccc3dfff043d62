/*
 * Holds one shop's id, name and logo, three int counts and three doubles, filled through
 * @JsonFieldName-tagged fields and passed around as a Parcelable. Eight fields are tagged and
 * koubei is not. writeToParcel and the Parcel constructor use the same mixed order of ints,
 * doubles and strings. Several neighbouring fields share a type, so a swap on one side would shift
 * values into the wrong field without any error.
 */
package com.selsavex.zixun.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class MyWomCompanyBean implements Parcelable {

    @JsonFieldName("case_qty")
    private int caseQty;
    @JsonFieldName("designer_count")
    private int designerCount;
    /**
     * koubei, goodPercent and koubeiStar are doubles, and nothing in the class bounds them, so any
     * range depends on the values set.
     */
    private double koubei;
    @JsonFieldName("project_emp_count")
    private int projectEmpCount;
    @JsonFieldName("shop_id")
    private String shopId;
    @JsonFieldName("shop_name")
    private String shopName;
    @JsonFieldName("shop_logo")
    private String shopLogo;
    @JsonFieldName("good_percent")
    private double goodPercent;
    @JsonFieldName("koubei_star")
    private double koubeiStar;

    /**
     * The count getters return plain ints that default to 0 when no value was set.
     */
    public int getCaseQty() {
        return caseQty;
    }

    public void setCaseQty(int caseQty) {
        this.caseQty = caseQty;
    }

    public int getDesignerCount() {
        return designerCount;
    }

    public void setDesignerCount(int designerCount) {
        this.designerCount = designerCount;
    }

    public double getKoubei() {
        return koubei;
    }

    public void setKoubei(double koubei) {
        this.koubei = koubei;
    }

    public int getProjectEmpCount() {
        return projectEmpCount;
    }

    public void setProjectEmpCount(int projectEmpCount) {
        this.projectEmpCount = projectEmpCount;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public double getGoodPercent() {
        return goodPercent;
    }

    public void setGoodPercent(double goodPercent) {
        this.goodPercent = goodPercent;
    }

    public double getKoubeiStar() {
        return koubeiStar;
    }

    public void setKoubeiStar(double koubeiStar) {
        this.koubeiStar = koubeiStar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is int, int, double, int, three strings, double, double. The constructor
        // must read the same sequence; for example, the third value read is koubei.
        dest.writeInt(this.caseQty);
        dest.writeInt(this.designerCount);
        dest.writeDouble(this.koubei);
        dest.writeInt(this.projectEmpCount);
        dest.writeString(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.shopLogo);
        dest.writeDouble(this.goodPercent);
        dest.writeDouble(this.koubeiStar);
    }

    public MyWomCompanyBean() {
    }

    /**
     * Mirrors writeToParcel step by step, so a parcel written in another layout is misread rather
     * than rejected.
     */
    public MyWomCompanyBean(Parcel in) {
        this.caseQty = in.readInt();
        this.designerCount = in.readInt();
        this.koubei = in.readDouble();
        this.projectEmpCount = in.readInt();
        this.shopId = in.readString();
        this.shopName = in.readString();
        this.shopLogo = in.readString();
        this.goodPercent = in.readDouble();
        this.koubeiStar = in.readDouble();
    }

    /**
     * Also used by MyWomCompanyListEntity to rebuild its typed list.
     */
    public static final Parcelable.Creator<MyWomCompanyBean> CREATOR = new Parcelable.Creator<MyWomCompanyBean>() {
        @Override
        public MyWomCompanyBean createFromParcel(Parcel source) {
            return new MyWomCompanyBean(source);
        }

        @Override
        public MyWomCompanyBean[] newArray(int size) {
            return new MyWomCompanyBean[size];
        }
    };
}
