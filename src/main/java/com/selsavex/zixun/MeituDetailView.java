/*
 * Every hook has a default, so a page overrides only what it uses; the null maps are skipped by
 * MeituDetailPresenter when it builds the list request, while the null ids go straight into the
 * detail and uncollect requests.
 */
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

    /**
     * Merged after the page params and before getExtraParams.
     */
    default HashMap<?, ?> getListParams() {
        return null;
    }

    /**
     * 分页请求的参数；不叫 getParams，以免与 Android 类库里 ContextWrapper 的隐藏方法 getParams() 冲突
     */
    default HashMap<?, ?> getParams_2() {
        return null;
    }

    /**
     * 当前图片的id
     */
    default String getMeituId() {
        return null;
    }

    /**
     * 第 position 组图片的id（单组模式下是该组的id），组图详情按它请求
     */
    default String getShareChannelName(int position) {
        return null;
    }

    /**
     * 当前图片所属案例的id
     */
    default String getCaseId() {
        return null;
    }

    default void onLoadFinished() {
    }

    default void onInspirationEdit() {
    }
}
