package com.selsavex.zixun;

import com.selsavex.zixun.model.home.BannerAdEntity;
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
        addSubscription(RemoteCallbacks.deliver(model.getApi().loadBanner(position), callback));
    }

    /**
     * 参数取自页面：getRequestParams、PageView 的 getPageParams、getExtraParams，后者覆盖前者
     */
    @SuppressWarnings("unchecked")
    public void loadMeituList(RemoteCallbacks.ResultCallback<MeituListEntity, Error> callback) {
        Map<String, Object> params = new HashMap<>();
        putAll(params, view.getRequestParams());
        if (view instanceof PageView) {
            putAll(params, ((PageView) view).getPageParams());
        }
        putAll(params, view.getExtraParams());
        addSubscription(RemoteCallbacks.deliver(model.getApi().loadMeituList(params), callback));
    }

    @SuppressWarnings("unchecked")
    private static void putAll(Map<String, Object> params, Map<?, ?> more) {
        if (more != null) {
            params.putAll((Map<String, Object>) more);
        }
    }
}
