/*
 * Presenter for the second step of a phone change. Each method hands the matching
 * AccountRepository request to the base class's request helper with the caller's callback, so
 * results come back only through that callback. The maps are sent as given; building the request
 * parameters is left to the caller.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.account.CheckCodePassWordCEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;

import java.util.HashMap;

public class PhoneChangeStep2Presenter extends BasePresenter2<AccountRepository, PhoneChangeStep2View> {

    /**
     * Every request in this presenter goes through this instance.
     */
    private final AccountRepository repository = new AccountRepository();

    public PhoneChangeStep2Presenter(PhoneChangeStep2View view) {
        super(view);
    }


    /**
     * Submits the new account details from the map and reports a BaseEntity or an Error.
     */
    public void changePhone(HashMap<String, Object> hashMap, RemoteCallbacks.ResultCallback<BaseEntity, Error> remoteCallback) {
        request(repository.changeAccountInfo(hashMap), remoteCallback);

    }

    /**
     * Checks the code and password from the map; the result arrives as a CheckCodePassWordCEntity.
     */
    public void checkCode(HashMap<String, Object> hashMap, RemoteCallbacks.ResultCallback<CheckCodePassWordCEntity, Error> remoteCallback) {
        request(repository.checkCodePassword(hashMap), remoteCallback);

    }

    /**
     * Asks for a verify code using the map's parameters.
     */
    public void sendCode(HashMap<String, Object> hashMap, RemoteCallbacks.ResultCallback<VerifyCodeEntity, Error> remoteCallback) {
        request(repository.sendVerifyCode(hashMap), remoteCallback);

    }

    /**
     * Requests a verify code with no parameters.
     */
    public void fetchCaptcha(RemoteCallbacks.ResultCallback<VerifyCodeEntity, Error> remoteCallback) {
        request(repository.requestVerifyCode(), remoteCallback);

    }


}
