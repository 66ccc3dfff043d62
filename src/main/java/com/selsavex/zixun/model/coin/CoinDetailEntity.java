/*
 * Holds a coin detail page: the item entries from the JSON key list, the coin total from my_coins
 * and today's coins from today_coins. It has only getters and setters, and the int fields stay 0
 * if never set.
 */
package com.selsavex.zixun.model.coin;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class CoinDetailEntity {

    @JsonFieldName("list")
    private List<CoinDetailItemEntity> mList;

    public List<CoinDetailItemEntity> getList() {
        return mList;
    }

    public int getTodayCoins() {
        return todayCoins;
    }

    public int getTotal() {
        return mTotal;
    }

    public void setList(List<CoinDetailItemEntity> list) {
        mList = list;
    }

    public void setTodayCoins(int todayCoins) {
        this.todayCoins = todayCoins;
    }

    public void setTotal(int total) {
        mTotal = total;
    }

    @JsonFieldName("my_coins")
    private int mTotal;

    @JsonFieldName("today_coins")
    private int todayCoins;

}
