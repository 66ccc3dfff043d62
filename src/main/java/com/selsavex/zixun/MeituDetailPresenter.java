/*
 * Issues the picture page's requests through the API from RemoteCallbacks and passes each result
 * to the caller's callback. Most calls are direct; the list and detail requests take their
 * arguments from the view, and cancelCollect uses the view's current picture id. DetailCallback
 * carries a group index from the request through to its result.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.CollectedStatusEntity;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.meitu.FreePlaceEntity;
import com.selsavex.zixun.model.meitu.LabelListEntity;
import com.selsavex.zixun.model.meitu.MeituDetailInfo;
import com.selsavex.zixun.model.meitu.PictureConfigEntity;
import com.selsavex.zixun.model.meitu.MeituListEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 美图：广告位和图片列表
 */
public class MeituDetailPresenter extends BasePresenter<RemoteCallbacks, MeituDetailView> {

    public MeituDetailPresenter(MeituDetailView view) {
        super(new RemoteCallbacks(), view);
    }

    public void loadBanner(int position, RemoteCallbacks.ResultCallback<BannerAdEntity, Error> callback) {
        request(model.getApi().loadBanner(position), callback);
    }

    /**
     * 参数取自页面：getRequestParams、PageView 的 getPageParams、getExtraParams，后者覆盖前者
     */
    @SuppressWarnings("unchecked")
    public void loadMeituList(RemoteCallbacks.ResultCallback<MeituListEntity, Error> callback) {
        // Sources are merged in order, so a later one wins on a shared key: request params
        // {page=1} then extra params {page=2} send page=2. getListParams is also merged, just
        // before the extra params.
        Map<String, Object> params = new HashMap<>();
        putAll(params, view.getRequestParams());
        if (view instanceof PageView) {
            putAll(params, ((PageView) view).getPageParams());
        }
        putAll(params, view.getListParams());
        putAll(params, view.getExtraParams());
        request(model.getApi().loadMeituList(params), callback);
    }

    @SuppressWarnings("unchecked")
    private static void putAll(Map<String, Object> params, Map<?, ?> more) {
        if (more != null) {
            params.putAll((Map<String, Object>) more);
        }
    }

    /**
     * 第 index 组图片（从当前图片算起）的详情
     */
    public abstract static class DetailCallback extends RemoteCallbacks.ResultCallback<MeituDetailInfo, Error> {
        private final int index;

        public DetailCallback(int index) {
            this.index = index;
        }

        public abstract void onDetailSuccess(MeituDetailInfo detailInfo, int index);

        @Override
        public void onRemoteResultSuccess(MeituDetailInfo data) {
            // A null body is dropped and failures are ignored, so subclasses only hear about
            // successful loads.
            if (data != null) {
                onDetailSuccess(data, index);
            }
        }

        @Override
        public void onRemoteResultFail(Error error) {
        }
    }

    public void loadDetail(DetailCallback callback) {
        // The same index picks the group id from the view and goes into the request, then comes
        // back with the result in onDetailSuccess.
        request(model.getApi().loadDetail(view.getShareChannelName(callback.index), callback.index), callback);
    }

    public void loadLabels(RemoteCallbacks.ResultCallback<LabelListEntity, Error> callback) {
        request(model.getApi().loadLabels(), callback);
    }

    public void getCollectStatus(HashMap<String, Object> params, RemoteCallbacks.ResultCallback<CollectedStatusEntity, Error> callback) {
        request(model.getApi().getCollectStatus(params), callback);
    }

    public void addToInspiration(HashMap<String, Object> params, RemoteCallbacks.ResultCallback<BaseEntity, Error> callback) {
        request(model.getApi().addToInspiration(params), callback);
    }

    public void cancelCollect(RemoteCallbacks.ResultCallback<BaseEntity, Error> callback) {
        Map<String, Object> params = new HashMap<>();
        // With the view's default getMeituId this sends a null entity_id.
        params.put("entity_id", view.getMeituId());
        request(model.getApi().cancelCollect(params), callback);
    }

    public void getPictureConfig(RemoteCallbacks.ResultCallback<PictureConfigEntity, Error> callback) {
        request(model.getApi().getPictureConfig(), callback);
    }

    public void getFreePlace(RemoteCallbacks.ResultCallback<FreePlaceEntity, Error> callback) {
        request(model.getApi().getFreePlace(), callback);
    }
}
