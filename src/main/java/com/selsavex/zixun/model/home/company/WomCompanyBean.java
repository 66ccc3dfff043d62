/*
 * Carries one company entry: shop id, name, logo and link, case and designer counts, a total, a
 * case cover image and an int named koubei, each under the key in its @JsonFieldName annotation.
 * writeToParcel and the Parcel constructor copy these nine fields in one fixed order, and CREATOR
 * lets the framework reach that constructor.
 */
package com.selsavex.zixun.model.home.company;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class WomCompanyBean implements Parcelable{
    @JsonFieldName("shop_id")
    private int shopId;
    @JsonFieldName("shop_name")
    private String shopName;
    @JsonFieldName("shop_logo")
    private String shopLogo;
    @JsonFieldName("case_qty")
    private int caseQty;
    @JsonFieldName("designer_qty")
    private int designerQty;
    @JsonFieldName("total_num")
    private int totalNum;
    @JsonFieldName("shop_link")
    private String shopLink;
    @JsonFieldName("case_cover_img")
    private String caseCoverImg;
    @JsonFieldName("koubei")
    private int koubei;

    public String getCaseCoverImg() {
        return caseCoverImg;
    }

    public int getCaseQty() {
        return caseQty;
    }

    public int getDesignerQty() {
        return designerQty;
    }

    public int getKoubei() {
        return koubei;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopLink() {
        return shopLink;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setCaseCoverImg(String caseCoverImg) {
        this.caseCoverImg = caseCoverImg;
    }

    public void setCaseQty(int caseQty) {
        this.caseQty = caseQty;
    }

    public void setDesignerQty(int designerQty) {
        this.designerQty = designerQty;
    }

    public void setKoubei(int koubei) {
        this.koubei = koubei;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopLink(String shopLink) {
        this.shopLink = shopLink;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Values are read back by position alone, so this order (int, String, String, int, int,
        // int, String, String, int) must match the Parcel constructor; swapping two ints here
        // would silently swap their values, while moving a String past an int would misalign every
        // later read.
        parcel.writeInt(shopId);
        parcel.writeString(shopName);
        parcel.writeString(shopLogo);
        parcel.writeInt(caseQty);
        parcel.writeInt(designerQty);
        parcel.writeInt(totalNum);
        parcel.writeString(shopLink);
        parcel.writeString(caseCoverImg);
        parcel.writeInt(koubei);
    }

    /**
     * The framework looks up this static field by the name CREATOR; newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<WomCompanyBean> CREATOR = new Parcelable.Creator<WomCompanyBean>() {
        public WomCompanyBean createFromParcel(Parcel in) {
            return new WomCompanyBean(in);
        }

        public WomCompanyBean[] newArray(int size) {
            return new WomCompanyBean[size];
        }
    };

    /**
     * Strings start null and ints 0 until setters run.
     */
    public WomCompanyBean() {

    }

    public WomCompanyBean(Parcel in) {
        // Mirrors writeToParcel field for field; a null string written there reads back as null.
        shopId = in.readInt();
        shopName = in.readString();
        shopLogo = in.readString();
        caseQty = in.readInt();
        designerQty = in.readInt();
        totalNum = in.readInt();
        shopLink = in.readString();
        caseCoverImg = in.readString();
        koubei = in.readInt();
    }
}
