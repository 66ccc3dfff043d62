/*
 * Exposes account operations as Observable2 streams: merging accounts, changing account info,
 * checking a code and password, requesting and sending verification codes, and reading a merge
 * result. Each method forwards its HashMap unchanged to the matching getApi() call and returns
 * that call's stream as is.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.account.CheckCodePassWordCEntity;
import com.selsavex.zixun.model.account.MergeAccountEntity;
import com.selsavex.zixun.model.account.MergeResultEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;

import java.util.HashMap;

public class AccountRepository extends RemoteCallbacks {

    public Observable2<MergeAccountEntity> mergeAccount(HashMap map) {
        return getApi().mergeAccount(map);
    }

    public Observable2<BaseEntity> changeAccountInfo(HashMap map) {
        return getApi().changeAccountInfo(map);
    }

    public Observable2<CheckCodePassWordCEntity> checkCodePassword(HashMap map) {
        return getApi().checkCodePassword(map);
    }

    /**
     * Unlike the other calls, this one takes no parameter map.
     */
    public Observable2<VerifyCodeEntity> requestVerifyCode() {
        return getApi().requestVerifyCode();
    }

    public Observable2<VerifyCodeEntity> sendVerifyCode(HashMap map) {
        return getApi().sendVerifyCode(map);
    }

    public Observable2<MergeResultEntity> getMergeResult(HashMap map) {
        return getApi().getMergeResult(map);
    }
}
