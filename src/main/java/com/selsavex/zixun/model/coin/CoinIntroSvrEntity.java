/*
 * Wraps the CoinIntroEntity found under the JSON key result alongside the base entity fields, and
 * adds no Parcel code of its own.
 */
package com.selsavex.zixun.model.coin;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

public class CoinIntroSvrEntity extends BaseEntity {

    @JsonFieldName("result")
    private CoinIntroEntity mCoinIntroEntity;

    public CoinIntroEntity getCoinIntroEntity() {
        return mCoinIntroEntity;
    }

    public void setCoinIntroEntity(CoinIntroEntity coinIntroEntity) {
        mCoinIntroEntity = coinIntroEntity;
    }
}
