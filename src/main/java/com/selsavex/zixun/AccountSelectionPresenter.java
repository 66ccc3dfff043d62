/*
 * Reads the parameters from the view, asks AccountRepository for the merge result, and passes the
 * request through the base presenter to the caller's callback.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.account.MergeResultEntity;

/**
 * 合并账号：把手机号绑到选中的账号
 */
public class AccountSelectionPresenter extends BasePresenter<AccountRepository, AccountSelectionView> {

    public AccountSelectionPresenter(AccountSelectionView view) {
        super(new AccountRepository(), view);
    }

    public void bindAccount(RemoteCallbacks.ResultCallback<MergeResultEntity, Error> callback) {
        request(model.getMergeResult(view.getParamsMap()), callback);
    }
}
