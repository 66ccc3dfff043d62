/*
 * One entry in a coin detail list, mapped field by field from the JSON keys coins, name, status,
 * date and icon_url.
 */
package com.selsavex.zixun.model.coin;

import com.selsavex.zixun.JsonFieldName;

public class CoinDetailItemEntity {

    @JsonFieldName("coins")
    private int mCoins;

    @JsonFieldName("name")
    private String mName;

    /**
     * Kept as a raw int; nothing in this class gives meaning to its values.
     */
    @JsonFieldName("status")
    private int mStatus;

    /**
     * The date is stored as the string it arrives as, unparsed.
     */
    @JsonFieldName("date")
    private String mDate;

    @JsonFieldName("icon_url")
    private String mIconUrl;

    public int getCoins() {
        return mCoins;
    }

    public String getDate() {
        return mDate;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getName() {
        return mName;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setCoins(int coins) {
        mCoins = coins;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setStatus(int status) {
        mStatus = status;
    }
}
