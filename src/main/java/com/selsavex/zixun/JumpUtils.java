/*
 * Passes the context and URL straight to LinkRouter.openUrl, which routes it.
 */
package com.selsavex.zixun;

import android.content.Context;

/**
 * 打开链接（经 LinkRouter）
 */
public class JumpUtils {

    public static void openUrl(Context context, String url) {
        LinkRouter.openUrl(context, url);
    }
}
