/*
 * Presents the wallet screen. fetchBalance hands the repository's balance request and the caller's
 * callback to the inherited request method, which runs the request and reports its result.
 */
package com.selsavex.zixun

import com.selsavex.zixun.RemoteCallbacks.ResultCallback
import com.selsavex.zixun.model.user.BalanceEntity

class MyWalletPresenter(view: MyWalletView): BasePresenter2<UserRepository, MyWalletView>(view) {
    private val mRepository = UserRepository()

    fun fetchBalance(callback: ResultCallback<BalanceEntity, Error>) {
        request(mRepository.getBalance(), callback)
    }

}
