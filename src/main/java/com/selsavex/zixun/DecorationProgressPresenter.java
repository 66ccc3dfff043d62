/*
 * Fetches the list of decoration stages and submits a chosen stage, each through
 * BasePresenter.request with the caller's callback.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.home.DecorationProgressEntity;

import java.util.Map;

/**
 * 装修阶段：各阶段和当前所选，提交下一阶段
 */
public class DecorationProgressPresenter extends BasePresenter<RemoteCallbacks, DecorationProgressView> {

    public DecorationProgressPresenter(DecorationProgressView view) {
        super(new RemoteCallbacks(), view);
    }

    public void fetchDecorationList(RemoteCallbacks.ResultCallback<DecorationProgressEntity, Error> callback) {
        request(model.getApi().fetchDecorationList(), callback);
    }

    public void fetchDecorationProgress(Map<String, Object> params, RemoteCallbacks.ResultCallback<BaseEntity, Error> callback) {
        // params is sent as given, and the answer is a bare BaseEntity status.
        request(model.getApi().fetchDecorationProgress(params), callback);
    }
}
