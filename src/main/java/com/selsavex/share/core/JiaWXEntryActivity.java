/*
 * Keeps the channel and type in static volatile fields, shared by every subclass and kept between
 * activities; until set, sourceChannel is null and shareType is -1.
 */
package com.selsavex.share.core;

import android.app.Activity;

/**
 * WeChat 回调页面的基类；记住最近一次分享的渠道来源和类型，回调时带回
 */
public abstract class JiaWXEntryActivity extends Activity {

    private static volatile String sourceChannel;
    private static volatile int shareType = -1;

    public static void setSourceChannel(String channel) {
        sourceChannel = channel;
    }

    public static String getSourceChannel() {
        return sourceChannel;
    }

    public static void setShareType(int type) {
        shareType = type;
    }

    public static int getShareType() {
        return shareType;
    }
}
