/*
 * Every method has a default, so a page overrides only the ones it uses.
 */
package com.selsavex.zixun;

import java.util.HashMap;

/**
 * 实名认证：页面切换表单和结果，表单给出提交的参数
 */
public interface AuthenticationView extends BaseView2, AuthenticStatusCallback {

    @Override
    default void showEditFragment() {
    }

    @Override
    default void showResultFragment() {
    }

    /**
     * The default is null, so callers must check before use.
     */
    default HashMap getExtraParams() {
        return null;
    }

    default HashMap getSubmitParams() {
        return new HashMap();
    }
}
