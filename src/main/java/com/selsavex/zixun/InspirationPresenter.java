/*
 * Sends requests about a user's inspiration sets and their pictures. Each method takes one call
 * from the inherited model's API and passes it, together with the caller's callback, to request.
 * The presenter is built with a new RemoteCallbacks as its model and the given
 * InspirationActionListener as its view.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.meitu.InspirationAtlasEntity;
import com.selsavex.zixun.model.meitu.InspirationTitleEntity;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.model.meitu.SaveAtlasResult;

import java.util.HashMap;

/**
 * 灵感集：我的灵感集列表、推荐标题、新建灵感集并收入图片
 */
public class InspirationPresenter extends BasePresenter<RemoteCallbacks, InspirationActionListener> {

    public InspirationPresenter(InspirationActionListener view) {
        super(new RemoteCallbacks(), view);
    }

    public void loadCollects(RemoteCallbacks.ResultCallback<InspirationAtlasEntity, Error> callback) {
        request(model.getApi().loadCollects(), callback);
    }

    public void fetchTitles(String labelName, RemoteCallbacks.ResultCallback<InspirationTitleEntity, Error> callback) {
        request(model.getApi().fetchTitles(labelName), callback);
    }

    public void insertEntity(HashMap<String, Object> params, RemoteCallbacks.ResultCallback<BaseEntity, Error> callback) {
        request(model.getApi().insertEntity(params), callback);
    }

    /**
     * The params map goes to the API exactly as the caller built it; its keys are not checked
     * here.
     */
    public void submitAtlas(HashMap<String, Object> params, RemoteCallbacks.ResultCallback<SaveAtlasResult, Error> callback) {
        request(model.getApi().submitAtlas(params), callback);
    }

    /**
     * The detail call uses the same SaveAtlasResult type as submitAtlas, so one callback type can
     * handle both calls.
     */
    public void getInspirationDetail(String inspirationId, RemoteCallbacks.ResultCallback<SaveAtlasResult, Error> callback) {
        request(model.getApi().getInspirationDetail(inspirationId), callback);
    }

    public void getInspirationPictures(HashMap<String, Object> params, RemoteCallbacks.ResultCallback<MeituListEntity, Error> callback) {
        request(model.getApi().getInspirationPictures(params), callback);
    }

    /** 删除整个灵感集 */
    public void deleteInspiration(String inspirationId, RemoteCallbacks.ResultCallback<BaseEntity, Error> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Builds the map form holding only the id key, so both overloads reach the same API call.
        params.put("id", inspirationId);
        deleteInspiration(params, callback);
    }

    /** 按参数删除灵感集或其中的图片 */
    public void deleteInspiration(HashMap<String, Object> params, RemoteCallbacks.ResultCallback<BaseEntity, Error> callback) {
        request(model.getApi().deleteInspiration(params), callback);
    }

    /** 把图片移到另一个灵感集 */
    public void moveInspiration(HashMap<String, Object> params, RemoteCallbacks.ResultCallback<BaseEntity, Error> callback) {
        request(model.getApi().moveInspiration(params), callback);
    }
}
