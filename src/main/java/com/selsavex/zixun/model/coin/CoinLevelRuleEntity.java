/*
 * One status rule: a level name from level_name, paired with the coin count from get_coin. These
 * rules are listed by CoinLevelStatusRuleEntity.
 */
package com.selsavex.zixun.model.coin;

import com.selsavex.zixun.JsonFieldName;

public class CoinLevelRuleEntity {

    @JsonFieldName("level_name")
    private String mName;

    @JsonFieldName("get_coin")
    private int mCoinCount;

    public int getCoinCount() {
        return mCoinCount;
    }

    public String getName() {
        return mName;
    }

    public void setCoinCount(int coinCount) {
        mCoinCount = coinCount;
    }

    public void setName(String name) {
        mName = name;
    }
}
