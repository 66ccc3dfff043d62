/*
 * Each method ignores all its arguments and returns at once, so pages can forward these callbacks
 * to it as no-ops.
 */
package com.selsavex.zixun;

import java.util.List;

/**
 * 列表页回调的默认实现：页面不关心这些结果时什么都不做
 */
public class ReviewSearchDefaults {

    public static void onDialogResult(Object view, boolean success, String message, boolean logoutCheck, String tag) {
    }

    public static void onDataLoaded(Object view, List latestEntities) {
    }

    public static void onErrorCode(Object view, int code) {
    }
}
