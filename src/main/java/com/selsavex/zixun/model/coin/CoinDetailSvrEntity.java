/*
 * Wraps the CoinDetailEntity found under the JSON key result alongside the base entity fields, and
 * adds no Parcel code of its own.
 */
package com.selsavex.zixun.model.coin;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

public class CoinDetailSvrEntity extends BaseEntity {

    @JsonFieldName("result")
    private CoinDetailEntity mCoinDetailEntity;

    public CoinDetailEntity getCoinDetailEntity() {
        return mCoinDetailEntity;
    }

    public void setCoinDetailEntity(CoinDetailEntity coinDetailEntity) {
        mCoinDetailEntity = coinDetailEntity;
    }
}
