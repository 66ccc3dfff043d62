/*
 * Reads the WeChat app id from MyApp on each call.
 */
package com.selsavex.zixun;

/**
 * 微信开放平台的应用配置
 */
public class WeChatConfig {

    public static String getAppId() {
        return MyApp.getAppId();
    }
}
