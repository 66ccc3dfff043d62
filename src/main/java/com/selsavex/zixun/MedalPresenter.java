/*
 * Builds its own RemoteCallbacks and passes the medal request's result straight to the caller's
 * callback.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.task_center.MedalResult;

/**
 * 用户的勋章
 */
public class MedalPresenter extends BasePresenter<RemoteCallbacks, MedalView> {

    public MedalPresenter(MedalView view) {
        super(new RemoteCallbacks(), view);
    }

    public void loadMedals(RemoteCallbacks.ResultCallback<MedalResult, Error> callback) {
        request(model.getApi().loadMedals(), callback);
    }
}
