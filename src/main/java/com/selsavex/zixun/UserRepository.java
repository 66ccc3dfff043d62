/*
 * Data source for the wallet balance, fetched through the API that RemoteCallbacks provides.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.user.BalanceEntity;

/**
 * 用户资产的数据来源：钱包余额
 */
public class UserRepository extends RemoteCallbacks {

    public Observable2<BalanceEntity> getBalance() {
        return getApi().getBalance();
    }
}
