/*
 * Returns the source channel of the last share from JiaWXEntryActivity, turning null into an empty
 * string so callers never receive null.
 */
package com.selsavex.zixun;

import com.selsavex.share.core.JiaWXEntryActivity;

/**
 * 分享结果回给网页时带上的内容：最近一次分享的来源标记
 */
public class ShareHelper {

    public static String getShareContent() {
        String channel = JiaWXEntryActivity.getSourceChannel();
        return channel == null ? "" : channel;
    }
}
