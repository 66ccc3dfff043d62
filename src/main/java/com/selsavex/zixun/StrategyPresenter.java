/*
 * Presenter for decoration articles sorted by stage: loadStrategy passes the caller's params to
 * the API's loadStrategy and hands the result to callback through the base request.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.StrategyEntity;

import java.util.Map;

/**
 * 装修攻略：按阶段分类的文章
 */
public class StrategyPresenter extends BasePresenter<RemoteCallbacks, StrategyView> {

    public StrategyPresenter(StrategyView view) {
        super(new RemoteCallbacks(), view);
    }

    public void loadStrategy(Map<String, Object> params, RemoteCallbacks.ResultCallback<StrategyEntity, Error> callback) {
        request(model.getApi().loadStrategy(params), callback);
    }
}
