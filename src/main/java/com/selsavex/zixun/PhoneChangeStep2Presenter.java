package com.selsavex.zixun;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.account.CheckCodePassWordCEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;

import java.util.HashMap;

/**
 * Each method forwards its arguments unchanged to the repository; subscription and delivery to the
 * callback are handled by BasePresenter2.
 */
public class PhoneChangeStep2Presenter extends BasePresenter2<AccountRepository, PhoneChangeStep2View> {

    public PhoneChangeStep2Presenter(PhoneChangeStep2View view) {
        super(view);
    }


    /**
     * The map is sent as given, so the caller must fill every field the request needs.
     */
    public void postBaseRequest(HashMap<String, Object> hashMap, RemoteCallbacks.ResultCallback<BaseEntity, Error> remoteCallback) {
        subscribe(repository.changeAccountInfo(hashMap), remoteCallback);

    }

    public void checkPassword(HashMap<String, Object> hashMap, RemoteCallbacks.ResultCallback<CheckCodePassWordCEntity, Error> remoteCallback) {
        subscribe(repository.checkCodePassword(hashMap), remoteCallback);

    }

    public void verifyCode(HashMap<String, Object> hashMap, RemoteCallbacks.ResultCallback<VerifyCodeEntity, Error> remoteCallback) {
        subscribe(repository.sendVerifyCode(hashMap), remoteCallback);

    }

    public void requestVerifyCode(RemoteCallbacks.ResultCallback<VerifyCodeEntity, Error> remoteCallback) {
        subscribe(repository.requestVerifyCode(), remoteCallback);

    }


}
