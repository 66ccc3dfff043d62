/*
 * Holds the list of per-level coin rules from the JSON key status_rule_list, and is itself the
 * level_status_rule field of CoinIntroEntity.
 */
package com.selsavex.zixun.model.coin;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class CoinLevelStatusRuleEntity {

    @JsonFieldName("status_rule_list")
    private List<CoinLevelRuleEntity> mCoinLevelRuleEntityList;

    public List<CoinLevelRuleEntity> getCoinLevelRuleEntityList() {
        return mCoinLevelRuleEntityList;
    }

    public void setCoinLevelRuleEntityList(List<CoinLevelRuleEntity> coinLevelRuleEntityList) {
        mCoinLevelRuleEntityList = coinLevelRuleEntityList;
    }
}
