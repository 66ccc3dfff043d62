/*
 * Presenter for the case list and its filter labels, built on a new RemoteCallbacks model; each
 * call goes through BasePresenter.request.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.cases.CaseListEntity;
import com.selsavex.zixun.model.cases.CaseListLabelEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 案例列表和筛选标签
 */
public class CaseListPresenter extends BasePresenter<RemoteCallbacks, BaseView3> {

    public CaseListPresenter(BaseView3 view) {
        super(new RemoteCallbacks(), view);
    }

    public void loadCases(Map<String, ?> params, RemoteCallbacks.ResultCallback<CaseListEntity, Error> callback) {
        fetchCases(params, callback);
    }

    public void fetchCases(Map<String, ?> params, RemoteCallbacks.ResultCallback<CaseListEntity, Error> callback) {
        // params are copied into a HashMap<String, Object>, so the caller's map itself is not
        // passed to the API.
        request(model.getApi().fetchCases(new HashMap<String, Object>(params)), callback);
    }

    public void fetchLabels(RemoteCallbacks.ResultCallback<CaseListLabelEntity, Error> callback) {
        request(model.getApi().fetchLabels(), callback);
    }
}
