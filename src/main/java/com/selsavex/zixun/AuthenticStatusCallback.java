/*
 * Two view switches for the verification page; the default submit-success handler just reuses
 * showResultFragment.
 */
package com.selsavex.zixun;

/**
 * 实名认证页：表单提交后、或结果页要重新填写时切换显示
 */
public interface AuthenticStatusCallback {

    void showEditFragment();

    void showResultFragment();

    /** 提交成功后显示审核结果 */
    default void onAuthenticSubmitSuccess() {
        showResultFragment();
    }
}
