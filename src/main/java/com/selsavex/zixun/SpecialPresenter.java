/*
 * Loads detail and list data through a SpecialApi proxy built from the shared Retrofit instance,
 * holding the view passed to the constructor. Every load returns immediately and reports only
 * through the caller's callback.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.RemoteCallbacks.ResultCallback;
import com.selsavex.zixun.model.SpecailDetailEntity;
import com.selsavex.zixun.model.SpecailListEntity;

import java.util.HashMap;

/**
 * Each load hands the model's request and the caller's callback to request, with no checks or
 * caching here.
 */
public class SpecialPresenter extends BasePresenter<SpecialApi, SpecialView> {

    public SpecialPresenter(SpecialView view) {
        // The proxy created here becomes the inherited model field that the three load methods
        // call.
        super(RetrofitProvider.getRetrofit().create(SpecialApi.class), view);
    }

    public void loadSpecialDetail(String specialId, ResultCallback<SpecailDetailEntity, Error> callback) {
        request(model.getSpecialDetail(specialId), callback);
    }

    /**
     * The params map goes to the API call without any copy or validation.
     */
    public void loadSpecialListByParams(HashMap<String, Object> params, ResultCallback<SpecailListEntity, Error> callback) {
        request(model.getSpecialListByParams(params), callback);
    }

    public void loadSpecialListByTag(String tag, ResultCallback<SpecailListEntity, Error> callback) {
        request(model.getSpecialListByTag(tag), callback);
    }
}
