/*
 * View callbacks shared by dialogs and fragment pages, all no-op defaults; BasePresenter calls
 * hideProgress when a request ends.
 */
package com.selsavex.zixun;

/**
 * 对话框和碎片页面的界面接口
 */
public interface BaseView3 {

    default void showProgress() {
    }

    default void hideProgress() {
    }

    default void onDialogResult(boolean success, String message, boolean logoutCheck, String tag) {
    }

    default void onDataLoaded(java.util.List latestEntities) {
    }

    default void onErrorCode(int code) {
    }
}
