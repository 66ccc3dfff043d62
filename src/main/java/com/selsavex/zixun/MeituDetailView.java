package com.selsavex.zixun;

import java.util.HashMap;

/**
 * 美图页面：提供图片列表的请求参数
 */
public interface MeituDetailView extends BaseView3 {
    default HashMap<?, ?> getRequestParams() {
        return null;
    }

    /**
     * 收藏和埋点用的对象参数（entity_id、entity_type）
     */
    default HashMap<?, ?> buildTrackParams() {
        return null;
    }

    default HashMap<?, ?> getExtraParams() {
        return null;
    }

    default String getPageTitle(int pos) {
        return null;
    }

    default HashMap<?, ?> getListParams() {
        return null;
    }

    /**
     * 当前图片的id
     */
    default String getMeituId() {
        return null;
    }

    default void onLoadFinished() {
    }

    default void onInspirationEdit() {
    }
}
