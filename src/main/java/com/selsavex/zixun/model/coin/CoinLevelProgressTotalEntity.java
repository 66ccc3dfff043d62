/*
 * Holds the list of level progress steps from the JSON key level_progress_list; CoinIntroEntity
 * reaches it through its level_progress field.
 */
package com.selsavex.zixun.model.coin;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class CoinLevelProgressTotalEntity {

    @JsonFieldName("level_progress_list")
    private List<CoinLevelProgressEntity> mCoinLevelProgressEntityList;

    public List<CoinLevelProgressEntity> getCoinLevelProgressEntityList() {
        return mCoinLevelProgressEntityList;
    }

    public void setCoinLevelProgressEntityList(List<CoinLevelProgressEntity> coinLevelProgressEntityList) {
        mCoinLevelProgressEntityList = coinLevelProgressEntityList;
    }
}
