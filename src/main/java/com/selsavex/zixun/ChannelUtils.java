/*
 * Reads the app's channel from AppPrefs.
 */
package com.selsavex.zixun;

/**
 * 应用的渠道号
 */
public class ChannelUtils {

    public static String getChannel() {
        return AppPrefs.getChannel(true);
    }
}
