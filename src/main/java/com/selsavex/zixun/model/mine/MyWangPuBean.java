/*
 * Holds a shop id, name and logo plus three int counts, and carries them across Android components
 * as a Parcelable. writeToParcel sends the three strings and then the three ints, and the Parcel
 * constructor reads them back in that same order. Any new field needs the same position on both
 * sides. No field here carries @JsonFieldName.
 */
package com.selsavex.zixun.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

public class MyWangPuBean implements Parcelable{
    private String shopId;
    private String shopName;
    private String logoUrl;
    /**
     * The three int counts start at 0 in a new instance and stay 0 until a setter or the parcel
     * constructor fills them.
     */
    private int attentionCount;
    private int evaluationCount;
    private int orderCounts90Days;

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public void setEvaluationCount(int evaluationCount) {
        this.evaluationCount = evaluationCount;
    }

    public void setOrderCounts90Days(int orderCounts90Days) {
        this.orderCounts90Days = orderCounts90Days;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public int getEvaluationCount() {
        return evaluationCount;
    }

    public int getOrderCounts90Days() {
        return orderCounts90Days;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.logoUrl);
        // The ints follow the strings. Swapping two writes without swapping the reads would
        // silently mix up attentionCount and evaluationCount, since both are ints.
        dest.writeInt(this.attentionCount);
        dest.writeInt(this.evaluationCount);
        dest.writeInt(this.orderCounts90Days);
    }

    public MyWangPuBean() {
    }

    public MyWangPuBean(Parcel in) {
        this.shopId = in.readString();
        this.shopName = in.readString();
        this.logoUrl = in.readString();
        this.attentionCount = in.readInt();
        this.evaluationCount = in.readInt();
        this.orderCounts90Days = in.readInt();
    }

    /**
     * Lets MyWangPuListEntity rebuild its list entries through createTypedArrayList.
     */
    public static final Parcelable.Creator<MyWangPuBean> CREATOR = new Parcelable.Creator<MyWangPuBean>() {
        @Override
        public MyWangPuBean createFromParcel(Parcel source) {
            return new MyWangPuBean(source);
        }

        @Override
        public MyWangPuBean[] newArray(int size) {
            return new MyWangPuBean[size];
        }
    };
}
