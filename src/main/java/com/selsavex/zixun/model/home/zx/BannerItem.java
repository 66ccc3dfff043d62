/*
 * Carries one banner entry as four public string fields, each paired with a JSON-style name, and
 * parcels them as four strings.
 */
package com.selsavex.zixun.model.home.zx;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.JsonFieldName;

public class BannerItem implements Parcelable {

    @JsonFieldName("pos_id")
    public String posId;

    @JsonFieldName("img")
    public String img;

    @JsonFieldName("link")
    public String link;

    @JsonFieldName("goods_id")
    public String goodsId;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes posId, img, link and goodsId in that order; the Parcel constructor reads them in the
     * same order, so a new field must be added to both at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.posId);
        dest.writeString(this.img);
        dest.writeString(this.link);
        dest.writeString(this.goodsId);
    }

    public BannerItem() {
    }

    public BannerItem(Parcel in) {
        this.posId = in.readString();
        this.img = in.readString();
        this.link = in.readString();
        this.goodsId = in.readString();
    }

    /**
     * BannerList passes this creator to createTypedArrayList to rebuild each banner.
     */
    public static final Creator<BannerItem> CREATOR = new Creator<BannerItem>() {
        @Override
        public BannerItem createFromParcel(Parcel source) {
            return new BannerItem(source);
        }

        @Override
        public BannerItem[] newArray(int size) {
            return new BannerItem[size];
        }
    };
}
